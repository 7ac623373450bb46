// App-own object missing from the first commit, written from its caller (app/repair/ScreenLambda.kt, explicit-composer form);
// UserManagementScreen written from its callers (AdminConfigComposable case 7, ScreenInvoker kind 3).
package app.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/** Écrans d'administration appelés avec un Composer explicite. */
object AdminScreens {
    /** Indicateurs clés : une ligne libellé / valeur par paire, dans l'ordre donné. */
    fun KpiSection(items: List<Pair<String, String>>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                items.forEach { (label, value) ->
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(label)
                        Text(value, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** Gestion des utilisateurs : chaque compte chargé par l'administration, avec ses rapports utilisés. */
@Composable
fun UserManagementScreen() {
    val viewModel: AdminConfigViewModel = hiltViewModel()
    val users by viewModel.users.collectAsState()
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (users.isEmpty()) Text("Aucun utilisateur chargé.")
        users.forEach { user ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Column(Modifier.weight(1f)) {
                    Text(user.name, fontWeight = FontWeight.Bold)
                    Text(user.email)
                }
                Text("${user.reportsUsed} rapports")
            }
        }
    }
}
