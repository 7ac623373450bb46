/*
 * Wraps a fixed set of screen values as a composable content function that, when invoked, forwards
 * them with the composer to DtcClearComposables.showClearState.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ScreenContentLambda2(
    private val state: ScanStep,
    private val foundDevices: UiAction,
    private val persistedStatus: ConnectionStatus,
    private val onConnect: ClickHandler,
    private val onBack: () -> Unit,
    private val updateChangedFlags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the stored flags before updateChangedFlags adjusts them; the
        // caller's changed argument plays no part.
        val flags = updateChangedFlags(updateChangedFlags or 1)
        DtcClearComposables.showClearState(
            this.state,
            this.foundDevices,
            this.persistedStatus,
            this.onConnect,
            this.onBack,
            composer,
            flags
        )
    }
}
