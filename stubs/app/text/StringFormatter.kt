// Shim: R8 outline of data-class toString code (not a library API), re-implemented from the call site:
// the text up to the third field's name, after two Int fields.
package app.text

object StringFormatter {
    /** StringBuilder(first + a + second + b + third) */
    @JvmStatic fun startBuilder(first: String?, second: String?, third: String?, a: Int, b: Int): StringBuilder =
        StringBuilder(first).append(a).append(second).append(b).append(third)
}
