// Shim: R8 outlines of string building (not a library API), re-implemented from the call sites.
package u

object r_2 {
    /** prefix + value + suffix, as a data class's toString() builds it */
    @JvmStatic fun c(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    /** a + b */
    @JvmStatic fun d(a: String, b: String): String = a + b

    /** A data class's toString() start: p1 + v1 + p2 + v2 + p3, left open for the rest. */
    @JvmStatic fun g(p1: String, p2: String, p3: String, v1: Int, v2: Int): StringBuilder =
        StringBuilder(p1).append(v1).append(p2).append(v2).append(p3)
}
