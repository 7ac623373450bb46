/*
 * Collects a user's vehicle flow and user flow into the view model's state through collector
 * objects. Each method suspends until its flow ends. A failure is logged and ends only that flow,
 * while cancellation still propagates.
 */
package app.profile

import android.util.Log
import app.repository.VehicleApi
import app.screens.CaseCollector
import app.work.SuspendAction
import java.util.concurrent.CancellationException

/**
 * Collects the vehicle and user flows of [userId] and pushes them into [ProfileViewModel]'s state.
 */
class ProfileFlowCollector(private val viewModel: ProfileViewModel, private val userId: String) {

    suspend fun collectVehicles() {
        try {
            (viewModel.vehicleSource.target as VehicleApi).observeVehicle(userId).collect(CatalogCollector(viewModel, 1))
        } catch (e: CancellationException) {
            // Rethrown first so that cancelling the coroutine is not logged as a failure.
            throw e
        } catch (e: Exception) {
            Log.w("ProfileViewModel", "vehicles flow ended", e)
            viewModel._retryCountState.value = 0
            val mutableStateFlow = viewModel._uiState
            while (true) {
                val current = mutableStateFlow.value
                // Retries until no other writer has changed the state between the read and the
                // write; only vehicleCount becomes 0.
                if (mutableStateFlow.compareAndSet(current, current.copy(vehicleCount = 0))) break
            }
        }
    }

    suspend fun collectUser() {
        try {
            val repository = viewModel.userRepository
            pi.o0_2.g<Any?> { SuspendAction(25, null, userId, repository).invoke(this) }.collect(CaseCollector(12, viewModel, userId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("ProfileViewModel", "observeUser flow ended", e)
        }
    }
}
