// Shim: the name the app's copy of coil's FileUriMapper gives Kotlin's Char.equals(other, ignoreCase).
package text

fun Char.charsEqualIgnoreCase(other: Char, ignoreCase: Boolean): Boolean = equals(other, ignoreCase)
