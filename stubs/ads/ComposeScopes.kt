// Shim: R8 outlines (not a library API), re-implemented from the call sites: data-class toString code,
// and the group closes after an inlined Column, Box or Row.
package ads

object ComposeScopes {
    /** StringBuilder(prefix + text + middle + value + suffix) */
    @JvmStatic fun buildPrefix(prefix: String?, value: Int, text: String?, middle: String?, suffix: String?): StringBuilder =
        StringBuilder(prefix).append(text).append(middle).append(value).append(suffix)

    /** Same outline as buildPrefix: StringBuilder(prefix + text + middle + value + suffix) */
    @JvmStatic fun libConfig(prefix: String?, value: Int, text: String?, middle: String?, suffix: String?): StringBuilder =
        buildPrefix(prefix, value, text, middle, suffix)

    /** Ends a data-class toString(): appends value and suffix, returns the text. */
    @JvmStatic fun finishWith(sb: StringBuilder, value: Int, suffix: String?): String = sb.append(value).append(suffix).toString()

    /** Ends a data-class toString() on a text field: appends value and suffix, returns the text. */
    @JvmStatic fun finish(value: String?, suffix: String?, sb: StringBuilder): String = sb.append(value).append(suffix).toString()

    /** Closes an inlined Column: content group, node, key-hash group, column group. */
    @JvmStatic fun endColumn(composer: androidx.compose.runtime.Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    /** Same closes after an inlined Box: content group, node, key-hash group, box group. */
    @JvmStatic fun endNodeGroups(composer: androidx.compose.runtime.Composer) = endColumn(composer)

    /** Same closes after an inlined Row: content group, node, key-hash group, row group. */
    @JvmStatic fun endGroups(composer: androidx.compose.runtime.Composer) = endColumn(composer)

    /** Same as [endGroups]. */
    @JvmStatic fun endRowNode(composer: androidx.compose.runtime.Composer) = endColumn(composer)

    /** Closes an inlined Row nested in an inlined Column: the row's four closes, then the column's. */
    @JvmStatic fun endColumnWithRowNode(composer: androidx.compose.runtime.Composer) {
        endColumn(composer)
        endColumn(composer)
    }

    /** Closes the open replace group, then the inlined Row around it. */
    @JvmStatic fun endGroupAndRowNode(composer: androidx.compose.runtime.Composer) {
        composer.endReplaceGroup()
        endColumn(composer)
    }

    /** Same closes after an inlined Box (as endNodeGroups). */
    @JvmStatic fun endBox(composer: androidx.compose.runtime.Composer) = endColumn(composer)

    /** sb + value + suffix, as a string (same outline as finishWith). */
    @JvmStatic fun appendAndBuild(sb: StringBuilder, value: Int, suffix: String?): String = finishWith(sb, value, suffix)
}
