/*
 * Supplies the help screen's back button as a content lambda that takes a Composer and change
 * flags. Its click goes to a NavigationClickAction built from articleOpen, the maintenance view
 * model and onBack. Per the class comment, that action closes an open article or leaves the
 * screen.
 */
package app.vehicle2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.garage.NavigationClickAction
import app.ui.maintenance.MaintenanceViewModel

/**
 * Contenu de barre choisi par [kind]. 2 : bouton retour de l'aide, qui referme l'article ouvert
 * ([articleOpen]) ou quitte l'écran par [onBack].
 */
class ContentLambda(
    private val articleOpen: Boolean,
    private val viewModel: MaintenanceViewModel,
    private val onBack: () -> Unit,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Masked with 0xb, the flags equal 2 when no input is marked changed. If the composer also
        // allows skipping, the group is skipped and the existing button is kept.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        (@Composable {
            IconButton(onClick = NavigationClickAction(articleOpen, viewModel, onBack, 1)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour")
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
