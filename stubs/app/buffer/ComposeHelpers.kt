// Shim: R8 outlines of data-class hashCode/toString code (not a library API), re-implemented from the call sites.
package app.buffer

object ComposeHelpers {
    /** (hash + flag.hashCode()) * multiplier */
    @JvmStatic fun hashWithBoolean(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier

    /** sb + a + b + c + d, as a string */
    @JvmStatic fun appendFields(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?): String =
        sb.append(a).append(b).append(c).append(d).toString()
}
