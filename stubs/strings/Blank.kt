// Shim: the name the app's copy of coil's ResourceUriMapper gives Kotlin's CharSequence.isBlank().
package strings

fun CharSequence.isBlankText(): Boolean = isBlank()
