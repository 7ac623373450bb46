package app.delegate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.service.ai.MaintenanceSummary
import theme.ColorPalette
import u1.runComposable

/**
 * Fonctions partagées des écrans ; ici l'historique d'entretien mis en texte pour les invites IA.
 */
object ScreenComposables {
    /** Chargement en cours : un indicateur circulaire centré sur la largeur. */
    @JvmStatic
    fun LoadingState(composer: Composer, changed: Int) = runComposable(composer) {
        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = ColorPalette.accent)
        }
    }

    /**
     * Catalogue de services vide : le message, « Réessayer » ([onRetry], après [retryCount]
     * essais) et le contact WhatsApp ([onContact]).
     */
    @JvmStatic
    fun EmptyServicesState(onRetry: () -> Unit, retryCount: Int, onContact: () -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
        Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(androidx.compose.ui.res.stringResource(com.nordedex.congo.R.string.services_empty), color = ColorPalette.textSecondary, fontSize = 14.sp)
            androidx.compose.material3.TextButton(onClick = onRetry) {
                app.screens.ServiceListComposables.listActionContent.invoke(this, androidx.compose.runtime.currentComposer, 0)
            }
            androidx.compose.material3.OutlinedButton(onClick = onContact) {
                app.screens.ServiceListComposables.listDividerContent.invoke(this, androidx.compose.runtime.currentComposer, 0)
            }
        }
    }

    /**
     * Carte cliquable d'une rubrique : l'icône dans la couleur [accentColor], le titre, le
     * sous-titre et, s'il y en a un, le badge. Un appui lance [onClick].
     */
    @JvmStatic
    fun InfoCard(
        title: String, subtitle: String, icon: ImageVector,
        accentColor: Color, badge: String?, onClick: () -> Unit,
        composer: Composer, changed: Int,
    ) = runComposable(composer) {
        Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            Column(Modifier.padding(12.dp)) {
                Icon(icon, null, Modifier.size(24.dp), tint = accentColor)
                Text(title, color = ColorPalette.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Text(subtitle, color = ColorPalette.textSecondary, fontSize = 12.sp)
                if (badge != null) {
                    Text(badge, color = accentColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }

    /**
     * Une ligne par intervention (même forme que LambdaDispatcher type 3) :
     * "- Vidange : il y a 4500 km (60 jours) - Huile : 5W30 - Chez : Garage X".
     */
    @JvmStatic
    fun formatServiceHistory(history: List<MaintenanceSummary>): String =
        history.joinToString("\n") { s ->
            val daysPart = if (s.daysAgo > 0) " (${s.daysAgo} jours)" else ""
            val oilPart = if (!s.oilGrade.isNullOrBlank()) " - Huile : ${s.oilGrade}" else ""
            val providerPart = if (!s.providerName.isNullOrBlank()) " - Chez : ${s.providerName}" else ""
            "- ${s.operationLabel} : il y a ${s.mileageAgo} km$daysPart$oilPart$providerPart"
        }

    /** Écriture du hachage de clé d'un nœud de mise en page (comme Updater.set) : voir ng.o_2.o. */
    @JvmStatic
    fun applyCompositeKeyHash(hash: Int, composer: androidx.compose.runtime.Composer, value: Int, block: Function2<*, Int, Unit>) =
        ng.o_2.o(hash, composer, value, block)

    /** Applique le modificateur au nœud puis ouvre le groupe de contenu [key] : voir ng.o_2.p. */
    @JvmStatic
    fun materializeNode(changed: Int, materializer: Function3<*, androidx.compose.runtime.Composer, Int, *>, updater: Any, composer: androidx.compose.runtime.Composer, key: Int) =
        ng.o_2.p(changed, materializer, updater, composer, key)

    /** Crée au démarrage les canaux de notification de l'application. */
    @JvmStatic
    fun createNotificationChannels(context: android.content.Context) =
        notifications.NotificationChannels.maybeCreateChannels(context)

    /** Texte de la ressource [id] (stringResource) : voir e0.d_2.P. */
    @JvmStatic
    fun stringRes(id: Int, changed: Int, composer: androidx.compose.runtime.Composer): String = e0.d_2.P(id, changed, composer)

    /** Texte de la ressource [id] mis en forme avec [args] : voir e0.d_2.Q. */
    @JvmStatic
    fun formattedStringRes(id: Int, args: Array<out Any?>, composer: androidx.compose.runtime.Composer): String = e0.d_2.Q(id, args, composer)

    /** Une taille de texte de [value] sp, empaquetée comme la lit le code abaissé : voir b0.d_2.B. */
    @JvmStatic
    fun packIntBits(value: Int): Long = b0.d_2.B(value)
}
