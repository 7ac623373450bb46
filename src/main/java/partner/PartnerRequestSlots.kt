package partner

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Libellés des champs du formulaire de signalement d'un partenaire. */
object PartnerRequestSlots {
    val workspaceIdLabel: @Composable () -> Unit = { Text("Identifiant de l'atelier partenaire") }
    val titleLabel: @Composable () -> Unit = { Text("Titre") }
    val descriptionLabel: @Composable () -> Unit = { Text("Description") }
}
