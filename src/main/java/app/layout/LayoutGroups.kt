package app.layout

import androidx.compose.runtime.Composer

/** Closing of the compiled layouts' groups. */
object LayoutGroups {
    /**
     * Ends a Box nested as the last child of a Column, then the Column: for each, the content group,
     * the node, and the two replaceable groups opened before it.
     */
    @JvmStatic
    fun endLayout(composer: Composer) {
        repeat(2) {
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
