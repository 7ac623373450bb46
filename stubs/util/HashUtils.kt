// Shim: R8 outlines of data-class hashCode code (not a library API), re-implemented from the call sites.
package util

object HashUtils {
    /** (hash + value) * multiplier */
    @JvmStatic fun hashInt(value: Int, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /** (hash + text.hashCode()) * multiplier */
    @JvmStatic fun hashString(hash: Int, multiplier: Int, text: String?): Int = (hash + text.hashCode()) * multiplier
}
