// Shim: shrunk name of kotlin.text's StringsKt (contains); R8 put the needle first.
package app.text

object StringParsers {
    /** text.contains(needle, ignoreCase = true) */
    @JvmStatic fun containsText(needle: String, text: String): Boolean = text.contains(needle, ignoreCase = true)
}
