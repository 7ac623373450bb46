/*
 * Wraps a nav controller as a Compose content lambda whose invoke draws one screen, picked by
 * mode. Modes 0 and 1 wrap their screen in runComposable with the given composer. Modes 2 and 3,
 * and every other value, call the composable directly with the composer and the stored changed
 * mask; 3 and any unknown mode both draw ListContentProvider.Content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.ViewModel
import app.buying.BuyingAssistantScreen
import app.buying.BuyingAssistantScreens
import listing.ListContentProvider
import ad.ScreenComposables
import u1.runComposable

/** Recomposition callback for the screens that only take the nav controller; [mode] picks the screen. */
class NavControllerContentLambda(val navController: r5.b0_2, viewModel: ViewModel, val changed: Int, val mode: Int) : (Composer, Int) -> Unit {

    constructor(navController: r5.b0_2, viewModel: ViewModel, otherViewModel: ViewModel, changed: Int, mode: Int) : this(navController, viewModel, changed, mode)

    override fun invoke(p1: Composer, p2: Int) {
        when (mode) {
            0 -> runComposable(p1) { ScreenComposables.ServiceRequestScreen(navController) }
            1 -> runComposable(p1) { BuyingAssistantScreen(navController) }
            // The stored mask has its lowest bit ORed in before updateChangedFlags, the bit
            // Compose reads as a forced recomposition of the callee.
            2 -> BuyingAssistantScreens.buyingAssistantScreen(navController, p1, updateChangedFlags(changed or 1))
            3 -> ListContentProvider.Content(navController, p1, updateChangedFlags(changed or 1))
            else -> ListContentProvider.Content(navController, p1, updateChangedFlags(changed or 1))
        }
    }
}
