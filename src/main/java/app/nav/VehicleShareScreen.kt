/*
 * Share-and-transfer screen driven entirely by GarageViewModel's UI state. On entry, and whenever
 * the vehicleId argument changes, a SuspendWorker is launched with the view model and that id.
 * After that, every section is chosen from the collected state: message and error text, one chip
 * per vehicle, the owner's invite, member and finalise controls when the selected vehicle has a
 * chassis key, and a receive form that is always shown. User actions go back to the view model
 * either directly or through ShareAccessTask and DeferredAction.
 */
package app.nav

import admin.config.GarageViewModel
import admin.config.ShareAccessTask
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.repository.InviteMode
import app.repository.ShareRole
import app.ui.DeferredAction
import app.vehicle.SuspendWorker
import com.nordedex.congo.R
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fixed French labels per role; a role missing from this map prints as "null" in a member row.
 */
private val ROLE_LABELS = mapOf(ShareRole.OWNER to "Propriétaire", ShareRole.DRIVER to "Conducteur", ShareRole.ARCHIVED to "Ancien propriétaire", ShareRole.NEW_OWNER to "Nouveau propriétaire")

/**
 * Route « vehicles/share?vehicleId » : partager ou transférer un véhicule (GarageViewModel). Le
 * propriétaire choisit le véhicule, crée une invitation (conducteur ou transfert : le QR du lien),
 * voit le groupe, en retire un membre et finalise un transfert ; un destinataire saisit le code
 * reçu et le numéro de châssis du véhicule (DeferredAction type 1).
 */
@Composable
fun VehicleShareScreen(navController: NavHostController) {
    val viewModel: GarageViewModel = hiltViewModel()
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // Read from the top back-stack entry at composition time; null when the route was opened
    // without vehicleId.
    val vehicleId = navController.currentBackStackEntry?.arguments?.getString("vehicleId")
    // Keyed on vehicleId: a new id cancels the running block and starts another, while
    // recompositions with the same id leave it running.
    LaunchedEffect(vehicleId, block = SuspendWorker(viewModel, vehicleId, null, null, 14) as suspend CoroutineScope.() -> Unit)
    // These four holders use remember, not rememberSaveable, so they reset if the screen is
    // recreated. The last two are only handed to DeferredAction, which may update them.
    val code = remember { mutableStateOf("") }
    val vinToConfirm = remember { mutableStateOf("") }
    val confirmingVinFor = remember { mutableStateOf<Any?>(null) }
    val vinCorrections = remember { mutableStateOf<List<*>>(emptyList<Any?>()) }
    Scaffold(topBar = {
        TopAppBar(title = { Text(stringResource(R.string.vehicle_detail_share_transfer)) }, navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") }
        })
    }) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            state.message?.let { Text(it) }
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // Only VehicleModel entries get a chip; a chip is selected when its id equals
            // selectedVehicleId.
            state.vehicles.filterIsInstance<VehicleModel>().forEach { vehicle ->
                FilterChip(selected = vehicle.id == state.selectedVehicleId, onClick = { viewModel.selectVehicle(vehicle.id) },
                    label = { Text("${vehicle.brand} ${vehicle.model}") })
            }
            // Three cases: a non-blank vinKey shows the sharing controls, a selected vehicle
            // without one shows the hint below, and with nothing selected neither appears.
            if (state.vinKey.isNotBlank()) {
                Text("Châssis : ${state.vinKey}")
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Both invite buttons are disabled while busy, so no second invite can be
                    // requested from here until the state clears busy.
                    Button(onClick = { viewModel.shareVehicle(InviteMode.DRIVER) }, enabled = !state.busy) { Text("Inviter un conducteur") }
                    OutlinedButton(onClick = { viewModel.shareVehicle(InviteMode.TRANSFER) }, enabled = !state.busy) { Text("Transférer") }
                }
                state.inviteQr?.let { Image(it.asImageBitmap(), contentDescription = "QR de l'invitation", modifier = Modifier.size(200.dp)) }
                // Only the group's owner sees the remove and finalise controls.
                val owner = state.group.role == ShareRole.OWNER
                state.group.members.forEach { member ->
                    Row {
                        Text("${ROLE_LABELS[member.role]} · ${member.uid}", Modifier.weight(1f))
                        // Rows whose role is OWNER never get a remove button.
                        if (owner && member.role != ShareRole.OWNER) {
                            // Launched in viewModelScope, so the removal keeps running if the user
                            // leaves the screen. It uses the vinKey and uid captured at the last
                            // composition.
                            TextButton(onClick = { viewModel.viewModelScope.launch { ShareAccessTask(viewModel, state.vinKey, member.uid, 1).run() } }) { Text("Retirer l'accès") }
                        }
                    }
                }
                // Finalising is offered only once some member holds NEW_OWNER; the two buttons
                // differ only in the flag passed to setArchived.
                if (owner && state.group.members.any { it.role == ShareRole.NEW_OWNER }) {
                    Button(onClick = { viewModel.setArchived(true) }, enabled = !state.busy) { Text("Finaliser et archiver") }
                    OutlinedButton(onClick = { viewModel.setArchived(false) }, enabled = !state.busy) { Text("Finaliser et garder en lecture seule") }
                }
            } else if (state.selectedVehicleId != null) {
                Text("Ce véhicule n'a pas de numéro de châssis valide : le partage en demande un.")
            }
            Text("J'ai reçu une invitation", style = MaterialTheme.typography.titleMedium)
            // Leading and trailing spaces are dropped on every edit, e.g. a pasted " AB12 " is
            // stored as "AB12".
            OutlinedTextField(code.value, { code.value = it.trim() }, label = { Text("Code d'invitation") }, singleLine = true)
            OutlinedTextField(vinToConfirm.value, { vinToConfirm.value = it }, label = { Text("Numéro de châssis du véhicule") }, singleLine = true)
            // The code is passed as the value read in this composition, whereas the chassis number
            // is passed as its state holder and the field keeps its spaces.
            Button(onClick = DeferredAction(viewModel, code.value, vinToConfirm, confirmingVinFor, vinCorrections, 1), enabled = !state.busy) {
                Text("Accepter l'invitation")
            }
        }
    }
}
