package app.vin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import ad.ScreenComposables

/**
 * Lecture du VIN par la caméra pour le décodeur : le lecteur de VIN de l'app ; le premier VIN lu
 * va à [onVin], un retour sans VIN ferme par [onCancel]. [onClose] ferme sans rien lire.
 */
@Composable
fun VinScanScreen(onClose: () -> Unit, onCancel: () -> Unit, onVin: (String) -> Unit) {
    ScreenComposables.VinScannerScreen(onClose, { vins -> vins.firstOrNull()?.let(onVin) ?: onCancel() })
}

/** Quota de décodages du mois : « utilisés / limite », ou le décodage offert s'il reste dû. */
@Composable
fun VinDecodeQuotaLabel(used: Int, limit: Int, freeDecodeAvailable: Boolean) {
    val text = when {
        limit < 0 -> "Décodages illimités"
        limit > 0 -> "Décodages ce mois : $used / $limit"
        freeDecodeAvailable -> "Un décodage offert disponible"
        else -> "Décodage complet non inclus dans votre formule"
    }
    Text(text, fontSize = 12.sp)
}
