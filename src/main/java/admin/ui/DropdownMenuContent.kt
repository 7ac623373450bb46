/*
 * Builds the items of an admin dropdown menu. When showExtras is true, two items set menuExpanded
 * to false and select a tab through ResetStateAction cases 0 and 1. Two more items are always
 * shown: one is wired to onDismiss and menuExpanded, the other to a ScreenActionRunner built from
 * params, menuExpanded, extraState and onAction. invoke must run in a composable context because
 * it calls remember.
 */
package admin.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.ScreenActionRunner
import u1.erased

class DropdownMenuContent(
    private val showExtras: Boolean,
    private val onDismiss: () -> Unit,
    private val menuExpanded: MutableState<Boolean>,
    private val selectedTab: MutableState<AdminTab>,
    private val params: SettingsViewModel,
    private val extraState: MutableState<Any?>,
    private val onAction: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        if (this.showExtras) {
            DropdownMenuItem(
                text = erased(ComposableLambdas.lambda14),
                onClick = remember { ResetStateAction(this.menuExpanded, this.selectedTab, 0) },
            )
            DropdownMenuItem(
                text = erased(ComposableLambdas.lambda15),
                onClick = remember { ResetStateAction(this.menuExpanded, this.selectedTab, 1) },
            )
        }
        // This handler is keyed on onDismiss, so a new dismiss callback gives a new handler, while
        // the two tab handlers above are remembered with no key.
        DropdownMenuItem(
            text = erased(ComposableLambdas.lambda16),
            onClick = remember(this.onDismiss) { DismissLambda(this.onDismiss, this.menuExpanded, 1) },
        )
        // This handler is not remembered, so each recomposition builds a new ScreenActionRunner.
        DropdownMenuItem(
            text = erased(ComposableLambdas.lambda17),
            onClick = ScreenActionRunner(this.params, this.menuExpanded, this.extraState, this.onAction, 2),
        )
    }
}
