/*
 * Wraps a garage vehicle row in a swipe box that allows only an end-to-start swipe, and shows an
 * archive dialog while the confirming state holds true. Three remembered states drive the flow.
 * confirming opens the dialog, archiving disables both buttons and blocks dismissal while the
 * request runs, and archiveError replaces the dialog body with a message. The confirm button's
 * action receives these states along with the vehicle id and onArchived.
 */
package app.ui5

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.maintenance.catalog.DeferredAction
import app.onboarding.StateUpdateLambda
import app.ui.showSnackbarCoroutine
import app.vehicle2.ButtonLabelLambda
import app.vehicle2.VehiclesViewModel
import com.nordedex.congo.R
import com.nordedex.congo.data.model.VehicleModel
import garage.VehicleRow
import kotlinx.coroutines.launch

/**
 * Véhicule du garage : un glissement vers la gauche demande d'archiver (la carte ne part pas, une
 * confirmation s'ouvre) ; archivé, le message « Véhicule archivé » s'affiche dans [snackbar].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun VehicleSwipeItem(vehicle: VehicleModel, viewModel: VehiclesViewModel, snackbar: SnackbarHostState, onClick: DeferredAction) {
    val context = LocalContext.current
    // This state is typed Any?, and the dialog opens only when it equals true. Any other value,
    // including null, keeps the dialog hidden.
    val confirming = remember { mutableStateOf<Any?>(false) }
    val archiving = remember { mutableStateOf(false) }
    val archiveError = remember { mutableStateOf<String?>(null) }
    // The swipe state asks this lambda, built around confirming, whether a new swipe value may be
    // accepted.
    val swipeState = rememberSwipeToDismissBoxState(
        confirmValueChange = StateUpdateLambda(confirming, 12) as (SwipeToDismissBoxValue) -> Boolean
    )
    // With start-to-end dismissal disabled, only a swipe toward the start edge reaches
    // confirmValueChange.
    SwipeToDismissBox(
        state = swipeState,
        enableDismissFromStartToEnd = false,
        backgroundContent = { (ButtonLabelLambda.archiveSwipeBackground as (RowScope, Composer, Int) -> Any?)(this, currentComposer, 0) }
    ) {
        // The list hands one action for all rows; each row gives it its own vehicle.
        VehicleRow(vehicle, DeferredAction(onClick.kind, onClick.target, vehicle))
    }
    if (confirming.value == true) {
        // Runs on success: it closes the dialog, reloads the vehicle list, then queues the
        // snackbar. The trailing Unit gives the lambda the type () -> Unit instead of returning
        // the launched Job.
        val onArchived = {
            confirming.value = false
            viewModel.refreshVehicles()
            // The row leaves the list once archived: the message is not tied to its composition.
            viewModel.viewModelScope.launch { showSnackbarCoroutine(12, context, snackbar) }
            Unit
        }
        // While archiving is true, a tap outside or back does nothing, so the dialog cannot close
        // during the request.
        AlertDialog(
            onDismissRequest = { if (!archiving.value) confirming.value = false },
            title = { Text(stringResource(R.string.vehicles_archive_confirm_title)) },
            text = { Text(archiveError.value ?: stringResource(R.string.vehicles_archive_confirm_body)) },
            confirmButton = {
                TextButton(
                    onClick = app.ui.DeferredAction(viewModel, archiving, archiveError as MutableState<*>, onArchived, vehicle.id, 4),
                    enabled = !archiving.value
                ) { Text(stringResource(R.string.vehicles_archive_action)) }
            },
            dismissButton = {
                TextButton(onClick = { confirming.value = false }, enabled = !archiving.value) {
                    // The cancel label comes from the platform's own string resources, not the
                    // app's.
                    Text(stringResource(android.R.string.cancel))
                }
            }
        )
    }
}
