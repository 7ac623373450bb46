// Shim: shrunk name of kotlin.text's StringsKt extension functions.
package ki

object m_2 {
    /** trim(CharSequence) */
    @JvmStatic fun m1(text: CharSequence): CharSequence = text.trim()

    /** contains(CharSequence, CharSequence, ignoreCase) */
    @JvmStatic fun G0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** take(String, n), its arguments reordered */
    @JvmStatic fun j1(n: Int, text: String): String = text.take(n)

    /** isBlank(CharSequence) */
    @JvmStatic fun Q0(text: CharSequence): Boolean = text.isBlank()
}
