/*
 * Captures every argument needed by VehicleFormScreen and passes each one through under the same
 * name when invoked, so the screen can be handed around as a plain composable function object.
 * Nothing is transformed or checked here. The values are fixed at construction, so a changed
 * argument needs a new instance.
 */
package app.vehicle2

import androidx.compose.runtime.Composable
import app.data.dao.VehicleCatalog
import app.nav.ReceiverFunction
import app.nav.SnackbarMessageHandler
import app.screens.NavRouteAction
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.data.model.FormFillAction

/**
 * Re-invokes the vehicle form screen with its captured arguments.
 */
internal class FormScreenLambda(
    private val vin: String?,
    private val fillVehicle: FormFillAction.FillAddVehicle?,
    private val vehicleDataService: VehicleCatalog,
    private val editable: Boolean,
    private val inputMode: AddVehicleUiState,
    private val onFillAction: ReceiverFunction,
    private val onNavigateShop: () -> Unit,
    private val onCloseAction: () -> Unit,
    private val navRoute: NavRouteAction,
    private val saveTask: suspend (VehicleModel) -> Result<String>,
    private val onSnackbar: SnackbarMessageHandler,
    private val fetchTask: (String) -> Unit,
    private val connectionStatus: ConnectionStatus,
    private val onSnackbarError: SnackbarMessageHandler,
    private val navigator: AddVehicleVinUiState,
    private val vinLookup: (String) -> LocalVinPrefill?,
    private val search: suspend (String) -> FullVinPrefill,
    private val showHints: Boolean,
    private val onDismiss: (() -> Unit)?,
    private val modelCollector: () -> Unit
) {
    @Composable operator fun invoke() {
        VehicleFormScreen(vin = vin, fillVehicle = fillVehicle, vehicleDataService = vehicleDataService, editable = editable, inputMode = inputMode, onFillAction = onFillAction, onNavigateShop = onNavigateShop, onCloseAction = onCloseAction, navRoute = navRoute, saveTask = saveTask, onSnackbar = onSnackbar, fetchTask = fetchTask, connectionStatus = connectionStatus, onSnackbarError = onSnackbarError, navigator = navigator, vinLookup = vinLookup, search = search, showHints = showHints, onDismiss = onDismiss, modelCollector = modelCollector)
    }
}
