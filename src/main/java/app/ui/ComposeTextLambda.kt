/*
 * Defers drawing one text value through one of ten label, badge, title or banner composables
 * chosen by kind, and runs that call once a Composer is supplied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.admin.CarrierLabel
import app.admin.StatusBadge
import app.buying.BuyingAssistantScreens
import app.buying.ui.AssessmentComposables
import catalog.FileTypeLabel
import app.transition.TextLabel
import app.vehicle.intelligence.IntelligenceScreens
import ads.ScreenComposables

/**
 * Kinds 0 to 8 each pick a specific composable. Any other value falls through to the
 * IntelligenceScreens banner.
 */
class ComposeTextLambda(val text: String, val changed: Int, val kind: Int) : Function2<Composer, Int, Unit> {
    /**
     * changedFlags is ignored. Every branch passes the saved mask with its lowest bit set, run
     * through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            // Kinds 0, 1, 5 and the default wrap the call in a parameterless composable lambda.
            // They cast it to (Composer, Int) -> Unit and call it with the composer and the mask.
            0 -> (@Composable { showClearProgress(text) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
            1 -> (@Composable { showSectionTitle(text) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
            // Kinds 2, 3, 4, 6, 7 and 8 take the composer and the mask first and the text last.
            2 -> CarrierLabel(composer, updateChangedFlags(changed or 1), text)
            3 -> StatusBadge(composer, updateChangedFlags(changed or 1), text)
            4 -> ScreenComposables.FileTypeBadge(composer, updateChangedFlags(changed or 1), text)
            5 -> (@Composable { FileTypeLabel(text) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
            6 -> AssessmentComposables.showLabel(composer, updateChangedFlags(changed or 1), text)
            7 -> BuyingAssistantScreens.sectionTitle(composer, updateChangedFlags(changed or 1), text)
            8 -> TextLabel(composer, updateChangedFlags(changed or 1), text)
            else -> (@Composable { IntelligenceScreens.Banner(text) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
        }
    }
}
