// Shim: the name the app's copy of coil's FileUriMapper gives Kotlin's List.firstOrNull().
package collections

fun <T> List<T>.firstElementOrNull(): T? = firstOrNull()
