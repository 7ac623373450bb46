/*
 * Collects the view model's events until the coroutine is cancelled, passing each to a
 * VehicleEventHandler; collectLatest cancels handling of an event once a newer one arrives.
 */
package app.nav

import androidx.compose.material3.SnackbarHostState
import app.vehicle2.VehiclesViewModel
import kotlinx.coroutines.flow.collectLatest
import r5.b0_2

suspend fun NavigationFlowCollector(viewModel: VehiclesViewModel, onResult: () -> Unit, repairState: SnackbarHostState, navController: b0_2) {
    viewModel.events.collectLatest(VehicleEventHandler(onResult, repairState, navController, null, 18))
}
