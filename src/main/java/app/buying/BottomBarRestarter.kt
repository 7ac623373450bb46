@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.buying

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.screens.NavRouteAction

/** Relance la barre du bas de l'Assistant à l'Achat avec les mêmes arguments quand sa portée est invalidée. */
class BottomBarRestarter(
    private val included: Boolean,
    private val monthlyCount: Int,
    private val unlimited: Boolean,
    private val onStartAnalysis: NavRouteAction,
    private val onShowDialog: () -> Unit,
    private val onOpenPlans: NavRouteAction,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p2: Int) {
        BuyingAssistantScreens.bottomBar(
            included, monthlyCount, unlimited, onStartAnalysis, onShowDialog, onOpenPlans, composer, updateChangedFlags(changed or 1),
        )
    }
}
