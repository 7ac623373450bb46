// Shim: R8 outline of data-class toString code (not a library API), re-implemented from the call site.
package ads

object ComposeScopes {
    /** StringBuilder(prefix + text + middle + value + suffix) */
    @JvmStatic fun buildPrefix(prefix: String?, value: Int, text: String?, middle: String?, suffix: String?): StringBuilder =
        StringBuilder(prefix).append(text).append(middle).append(value).append(suffix)

    /** Same outline as buildPrefix, under the name data-class toString code calls. */
    @JvmStatic fun libConfig(prefix: String?, value: Int, text: String?, middle: String?, suffix: String?): StringBuilder =
        buildPrefix(prefix, value, text, middle, suffix)
}
