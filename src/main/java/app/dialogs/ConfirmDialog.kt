/*
 * Asks the user to confirm cancelling the subscription before onConfirm runs.
 */
package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Demande de confirmation avant de résilier l'abonnement. */
@Composable
fun ConfirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // A tap outside the dialog and the cancel button both call onDismiss. Only the confirm button
    // calls onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Résilier l'abonnement ?") },
        text = { Text("Votre formule reste active jusqu'à la fin de la période en cours.") },
        confirmButton = { TextButton(onClick = onConfirm) { Text("Résilier") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Annuler") } }
    )
}
