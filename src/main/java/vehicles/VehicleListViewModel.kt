/*
 * Exposes the signed-in user's visible garage vehicles as a StateFlow and derives a French count
 * label from it. The label is built on the vehicles StateFlow rather than on the repository, so
 * both share one upstream collection. That collection stays active for five seconds after the last
 * collector leaves.
 */
package vehicles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FirestoreVehicleRepository
import app.repository.VehicleApi
import com.google.firebase.auth.FirebaseAuth
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.data.model.isVisibleInGarage
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Les véhicules du garage proposés au scan, et leur résumé (« 2 véhicules »). */
class VehicleListViewModel(repository: VehicleApi = FirestoreVehicleRepository()) : ViewModel() {
    /**
     * The uid is read once, when the view model is built. Vehicles that are not visible in the
     * garage are dropped, and the list starts empty.
     */
    val vehicles: StateFlow<List<VehicleModel>> =
        repository.observeVehicle(FirebaseAuth.getInstance().currentUser?.uid.orEmpty())
            .map { list -> list.filter { it.isVisibleInGarage() } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Fewer than two gives the singular: 0 gives « 0 véhicule », 1 gives « 1 véhicule », 2 gives «
     * 2 véhicules ». The label starts as an empty string until the first mapped value arrives.
     */
    val vehicleSummary: StateFlow<String> =
        vehicles.map { if (it.size < 2) "${it.size} v\u00e9hicule" else "${it.size} v\u00e9hicules" }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "")
}
