/*
 * Stores one card's icon, tint, title, subtitle, click handler and changed flags, then passes them
 * to AssessmentComposables.showCard when Compose calls the object as a (Composer, Int) content
 * lambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.maintenance

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.buying.ui.AssessmentComposables

class IconActionRowContent(
    val icon: ImageVector,
    val tint: Long,
    val title: String,
    val subtitle: String,
    val onClick: () -> Unit,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored changed flags get bit 0x1 set and go through updateChangedFlags before
        // reaching showCard; the p2 flags passed to invoke are not forwarded.
        AssessmentComposables.showCard(icon, tint, title, subtitle, onClick, p1, updateChangedFlags(changedFlags or 0x1))
    }
}
