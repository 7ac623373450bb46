package app.result

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import app.dtc.FreezeFrameData
import app.vehicle.intelligence.IntelligenceScreens.LabeledValue
import java.security.PublicKey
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
}
