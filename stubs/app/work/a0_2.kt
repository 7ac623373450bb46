// Shim: shrunk name app.work.a0_2; n is kotlin.comparisons' compareValues.
package app.work

object a0_2 {
    @JvmStatic fun <T : Comparable<*>> n(a: T?, b: T?): Int = compareValues(a, b)
}
