package app.diagnostic.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.VehicleModel
import theme.ColorPalette

/**
 * Valeurs partagées entre l'activité, le service de notifications et les écrans de diagnostic,
 * et les deux aides de Result que les coroutines décompilées appellent.
 */
object DiagnosticHelpers {
    /** Véhicule dont la notification de kilométrage a été touchée, en attente de l'écran. */
    @JvmField
    var cachedSource: String? = null

    /** Véhicule dont les données sont à précharger, posé par une notification reçue. */
    @JvmField
    var pendingPrefetchVehicleId: String? = null

    /** Icône « CenterFocusStrong », construite au premier dessin. */
    @JvmField
    var centerFocusIcon: ImageVector? = null

    /** Relance l'exception qu'un résultat de reprise de coroutine porte. */
    @JvmStatic
    fun throwIfFailed(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
        else Result.success(result).getOrThrow()
    }

    /** Emballe une exception en valeur d'échec de Result. */
    @JvmStatic
    fun wrapFailure(failure: Throwable): Any = Result.failure<Any?>(failure)

    /** Choix du véhicule concerné parmi ceux du garage ; le véhicule courant est en gras. */
    @Composable
    fun VehiclePickerDialog(
        vehicles: List<VehicleModel>,
        currentVehicleId: String?,
        onSelect: (VehicleModel) -> Unit,
        onDismiss: () -> Unit
    ) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text("Annuler") } },
            title = { Text("Quel véhicule ?") },
            text = {
                Column {
                    for (vehicle in vehicles) {
                        Text(
                            "${vehicle.brand} ${vehicle.model}".trim(),
                            Modifier.fillMaxWidth().clickable { onSelect(vehicle) }.padding(vertical = 12.dp),
                            fontWeight = if (vehicle.id == currentVehicleId) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }
        )
    }

    /** Note sous la liste du scan : les valeurs lues en direct changent tant que la lecture dure. */
    @JvmStatic
    @Composable
    fun LiveReadingNote() {
        Text(
            "Les valeurs sont lues en direct sur le véhicule et se mettent à jour pendant le scan.",
            color = ColorPalette.textSecondary,
            fontSize = 12.sp
        )
    }
}
