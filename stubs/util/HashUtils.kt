// Shim: R8 outlines of data-class hashCode code (not a library API), re-implemented from the call sites.
package util

object HashUtils {
    /** (hash + value) * multiplier */
    @JvmStatic fun hashInt(value: Int, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /** (hash + text.hashCode()) * multiplier */
    @JvmStatic fun hashString(hash: Int, multiplier: Int, text: String?): Int = (hash + text.hashCode()) * multiplier

    /** (result + value) * factor */
    @JvmStatic fun combine(value: Int, result: Int, factor: Int): Int = (result + value.hashCode()) * factor

    /** Same outline as combine: (result + value) * factor */
    @JvmStatic fun hashCombine(value: Int, result: Int, factor: Int): Int = combine(value, result, factor)

    /** Same outline as appendPair: appends a, label, b, nextLabel. */
    @JvmStatic fun appendFields(sb: StringBuilder, a: Int, label: String, b: Int, nextLabel: String) = appendPair(sb, a, label, b, nextLabel)

    /** Appends a, label, b, nextLabel (a toString() step). */
    @JvmStatic fun appendPair(sb: StringBuilder, a: Int, label: String, b: Int, nextLabel: String) {
        sb.append(a).append(label).append(b).append(nextLabel)
    }
}
