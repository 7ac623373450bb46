package app.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dtc.FreezeFrameData
import app.vehicle.intelligence.IntelligenceScreens.LabeledValue
import java.security.PublicKey
import theme.ColorPalette
import u1.runComposable

object UiHelpers {
    /** Clé publique de vérification des rapports de réparation, lue une fois de res/raw. */
    @Volatile
    var publicKey: PublicKey? = null

    /** Image figée d'un code défaut : une ligne par valeur relevée, « — » quand elle manque. */
    @JvmStatic
    fun ResultContent(data: FreezeFrameData, composer: Composer, changed: Int) = runComposable(composer) {
        Column {
            LabeledValue("Régime moteur", data.rpm?.let { "$it tr/min" } ?: "—")
            LabeledValue("Vitesse", data.speedKmh?.let { "$it km/h" } ?: "—")
            LabeledValue("Liquide de refroidissement", data.coolantTempC?.let { "$it °C" } ?: "—")
            LabeledValue("Papillon des gaz", data.throttlePercent?.let { "$it %" } ?: "—")
        }
    }

    /** Ligne de la conversation pendant que l'assistant rédige sa réponse. */
    @JvmStatic
    @Composable
    fun AssistantWritingIndicator() {
        Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(Modifier.size(14.dp), color = ColorPalette.accent, strokeWidth = 2.dp)
            Text("L'assistant écrit…", color = ColorPalette.textSecondary, fontSize = 13.sp)
        }
    }
}
