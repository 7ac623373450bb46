package app.ui5

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.ui.WhatsAppLauncher
import com.nordedex.congo.data.model.ServiceRequestModel
import theme.ColorPalette
import u1.runComposable

/**
 * Fonctions d'aide de l'interface réunies sous un seul nom : bornes, contrôles du graphe d'objets,
 * icônes et petits composants (note, statut de demande, ajout de véhicule).
 */
object DiagnosticUiHelpers {
    /** [value] ramené dans l'intervalle [minimum]..[maximum]. */
    @JvmStatic fun coerceInInt(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)

    /** Échoue si [value] n'a pas été fourni au constructeur de composant. */
    @JvmStatic
    fun <T : Any> requireSet(value: T?, type: Class<T>) {
        if (value == null) throw IllegalStateException(type.canonicalName + " must be set")
    }

    /** Échoue si un fournisseur rend null. */
    @JvmStatic
    fun <T : Any> ensureNotNull(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    @JvmStatic fun getBuildIcon(): ImageVector = Icons.Filled.Build

    @JvmStatic fun getStarIcon(): ImageVector = Icons.Filled.Star

    /** Icône de l'en-tête de l'écran de vérification des prix. */
    @JvmStatic fun headerIcon(): ImageVector = Icons.Filled.CheckCircle

    /** Libellé d'une note sur 100 (certification). */
    @JvmStatic fun ScoreLabel(label: String, score: Int, composer: Composer, changed: Int) = runComposable(composer) {
        Text(text = "$label : $score/100", color = ColorPalette.textPrimary, fontSize = 13.sp)
    }

    /**
     * Carte d'une demande de prestation : son contenu (app.screens.CardBodyRenderer, variante 0)
     * avec la pastille de son statut, dans la couleur de celui-ci.
     */
    @JvmStatic fun ServiceStatusBadge(request: ServiceRequestModel, composer: Composer, changed: Int) = runComposable(composer) {
        val (label, color) = if (request.status == "pending") "En attente" to ColorPalette.accent else request.status to ColorPalette.textSecondary
        androidx.compose.material3.Card(Modifier.fillMaxWidth()) { app.screens.CardBodyRenderer(request, label, color, 0)(this) }
    }

    /** Bouton d'ajout d'un véhicule au garage. */
    @JvmStatic fun AddVehicleItem(onAddVehicle: () -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
        Button(onClick = onAddVehicle, modifier = Modifier.fillMaxWidth()) { Text("+ Ajouter un v\u00e9hicule") }
    }

    /** Garage vide : invitation à ajouter un premier véhicule. */
    @JvmStatic fun AddVehicleEmptyState(onAddVehicle: () -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Text(text = "Aucun v\u00e9hicule enregistr\u00e9.", color = ColorPalette.textSecondary, fontSize = 14.sp)
            Button(onClick = onAddVehicle, modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) { Text("+ Ajouter un v\u00e9hicule") }
        }
    }

    /** Section de contact : le bouton passe un message d'aide à [launcher]. */
    @JvmStatic fun WhatsAppSection(launcher: WhatsAppLauncher, composer: Composer, changed: Int) = runComposable(composer) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
            Text(text = "Besoin d'aide ? \u00c9crivez-nous sur WhatsApp.", color = ColorPalette.textSecondary, fontSize = 13.sp)
            Button(onClick = { launcher("Bonjour, j'ai besoin d'aide.") }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) { Text("Contacter sur WhatsApp") }
        }
    }
}
