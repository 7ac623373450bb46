package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.dtc.EcuScanResult
import app.dtc.Faults
import app.dtc.PendingOutcome
import app.dtc.Refused
import theme.Danger
import theme.PrimaryText
import theme.SecondaryText

/** Ligne d'un calculateur interrogé : son nom et l'issue (aucun défaut, n défaut(s), refus ou sans réponse). */
@Composable
fun EcuRow(ecu: EcuScanResult) {
    val (label, color) = when (val outcome = ecu.outcome) {
        is Faults -> (if (outcome.dtcs.isEmpty()) "Aucun défaut" else outcome.dtcs.size.toString() + " défaut(s)") to
            (if (outcome.dtcs.isEmpty()) Color(0xFF2E7D32) else Danger)
        is Refused -> "Refus" to SecondaryText
        PendingOutcome -> "Aucun défaut" to Color(0xFF2E7D32)
        else -> "Sans réponse" to SecondaryText
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(ecu.candidate.label, color = PrimaryText, fontSize = 12.sp)
        Text(label, color = color, fontSize = 12.sp)
    }
}
