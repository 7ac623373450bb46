package ads

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.target.Target
import java.util.Locale

/** Éléments partagés des écrans : la cible en attente d'une notification de rapport, la pastille de type de fichier. */
object ScreenComposables {
    /** Rapport d'intervention touché dans une notification, consommé par MainActivity. */
    @JvmField
    var imageLoader: Target? = null

    /** Type de fichier en majuscules et en gras (PDF, ZIP...) (forme appelée avec un Composer explicite). */
    fun FileTypeBadge(composer: Composer, changed: Int, text: String) {
        val call: @Composable () -> Unit = { Text(text.uppercase(Locale.ROOT), fontSize = 11.sp, fontWeight = FontWeight.Bold) }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
