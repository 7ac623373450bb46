package listing

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import u1.runComposable

/** Contenu de liste des modes 3 et suivants de NavControllerContentLambda. */
object ListContentProvider {
    /** Aucune source d'éléments n'est connue pour cette liste : elle montre son état vide. */
    fun Content(navController: NavHostController, composer: Composer, changed: Int) = runComposable(composer) {
        Text("Aucun élément pour le moment.", Modifier.padding(24.dp))
    }
}
