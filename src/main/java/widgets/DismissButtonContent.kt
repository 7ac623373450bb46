package widgets

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer

/**
 * Bouton « Annuler » d'un dialogue : ferme le dialogue par [onDismiss]. [kind] vient de l'appelant ;
 * seul le bouton d'annulation est connu.
 */
class DismissButtonContent(
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        lowered { TextButton(onClick = onDismiss) { Text("Annuler") } }(composer, changed)
    }
}
