/*
 * Shows the scan-cancel dialog by handing progress state and the cancel callback to DialogContent.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.diagnostic.ui.DialogContent

@Composable
fun DtcCancelDialog(state: ScanProgressState, onCancel: () -> Unit) {
    DialogContent(state = state, onCancelConfirmed = onCancel)
}
