// Shim: shrunk name of kotlin.text's StringsKt (StringsJVM) extension functions.
package ki

object t_2 {
    /** startsWith(String, prefix, ignoreCase) */
    @JvmStatic fun B0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
    /** startsWith(String, prefix), case-sensitive (the two-argument form) */
    @JvmStatic fun v0(text: String, prefix: String): Boolean = text.startsWith(prefix)
}
