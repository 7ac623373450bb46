// Shim: R8 outlines of data-class hashCode code (not a library API), re-implemented from the call sites.
package app.util

object HashUtils {
    /** (hash + value) * multiplier */
    @JvmStatic fun addInt(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier

    /** (hash + value) * multiplier, as addInt */
    @JvmStatic fun combine(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier

    /** (hash + value.hashCode()) * multiplier */
    @JvmStatic fun addString(hash: Int, multiplier: Int, value: String?): Int = (hash + value.hashCode()) * multiplier
}
