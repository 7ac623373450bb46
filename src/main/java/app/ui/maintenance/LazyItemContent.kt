/*
 * Draws one lazy-list row by looking up a help resource by index and passing it with the click
 * handler to AssessmentComposables.ItemRow.
 */
package app.ui.maintenance

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.buying.ui.AssessmentComposables
import app.repository.HelpResource

class LazyItemContent(
    val items: ArrayList<HelpResource>,
    val onItemClick: (HelpResource) -> Unit,
    val type: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // p2 is the item index given by the lazy list, so it must be within items' bounds or the
        // lookup throws IndexOutOfBoundsException.
        val it = items[p2]
        AssessmentComposables.ItemRow(it, onItemClick, p3, 0x0)
    }
}
