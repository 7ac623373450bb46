package ads

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.vin.VinDecodeResult
import theme.ColorPalette
import u1.runComposable

/** Aide sous le champ VIN du décodeur (app.screens.RequestsContent, branche 2). */
object VinInputComposables {
    /**
     * Le nombre de caractères saisis sur 17 ; puis, pour le dernier décodage [result], son refus
     * (avec sa raison) ou son caractère partiel.
     */
    @JvmStatic
    fun VinInputHelp(input: String, result: VinDecodeResult?, modifier: Modifier?, composer: Composer, changed: Int, default: Int) = runComposable(composer) {
        Column((modifier ?: Modifier).padding(vertical = 4.dp)) {
            Text(if (input.isBlank()) "Le VIN compte 17 caractères (carte grise, pare-brise)." else "${input.length}/17 caractères",
                color = ColorPalette.textSecondary, fontSize = 12.sp)
            when {
                result == null -> {}
                result.blocked -> Text("Décodage refusé" + (result.reason?.let { " : $it" } ?: ""), color = ColorPalette.textSecondary, fontSize = 12.sp)
                result.partial -> Text("Décodage partiel : certaines informations manquent.", color = ColorPalette.textSecondary, fontSize = 12.sp)
            }
        }
    }
}
