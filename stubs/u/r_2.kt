// Shim: R8 outlines of string building (not a library API), re-implemented from the call sites.
package u

object r_2 {
    /** prefix + value + suffix, as a data class's toString() builds it */
    @JvmStatic fun c(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
