package app.home

import kotlinx.coroutines.flow.map
import android.util.Log
import app.repository.VehicleApi
import com.nordedex.congo.data.model.ScanModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Charge les données liées à la page d'accueil. */
class HomeLoader(
    private val viewModel: HomeViewModel,
    private val userId: String,
) : suspend (CoroutineScope) -> Unit {
    private var kind = 0

    /** Corps de coroutine lancé par les appelants : [kind] 0 [loadUser], 1 [loadVehicles], 2 [loadLastScan]. */
    constructor(viewModel: HomeViewModel, userId: String, completion: Continuation<*>?, kind: Int) : this(viewModel, userId) {
        this.kind = kind
    }

    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> loadUser()
        1 -> loadVehicles()
        else -> loadLastScan()
    }

    /** Observe les données de l'utilisateur courant. */
    suspend fun loadUser() {
        try {
            // collect suspends until the flow completes or fails, so this call occupies the caller
            // for the whole observation.
            viewModel.userRepository.observeUser(userId).collect(UserModelCollector(viewModel))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Log.e("HomeViewModel", "observeUser flow failed", error)
        }
    }

    /** Charge et stocke la liste des véhicules de l'utilisateur courant. */
    suspend fun loadVehicles() {
        try {
            // context.target must be a VehicleApi; otherwise the cast throws ClassCastException,
            // which is handled by the generic catch below.
            val vehicleApi = viewModel.context.target as VehicleApi
            // VehicleListCollector kind 0 reads each list as a Result.
            vehicleApi.observeVehicle(userId).map { Result.success(it) }.collect(VehicleListCollector(viewModel, 0))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Log.e("HomeViewModel", "vehicles flow crashed", error)
            viewModel.pendingActionState.value = "Impossible de charger vos véhicules"
            viewModel.historyState.value = emptyList()
            viewModel.isLoggedInState.value = false
        }
    }

    /** Charge les codes défaut du dernier scan de l'utilisateur. */
    suspend fun loadLastScan() {
        try {
            // A null status yields an empty list; on failure carsState keeps its previous value.
            viewModel.carsState.value = (viewModel.scanRepository.getLatestScanByUserId(userId) as ScanModel?)?.dtcCodes ?: emptyList()
        } catch (error: Exception) {
            Log.w("HomeViewModel", "getLastScanForUser failed: ${error.message}")
        }
    }
}
