/*
 * Keeps the signed-in user's visible vehicles in a StateFlow and derives from it the id of the
 * active one. Upstream collection stays alive for five seconds after the last collector leaves.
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

/** Les véhicules du garage de l'utilisateur, et celui qu'il a activé (son véhicule par défaut). */
class VehicleViewModel(repository: VehicleApi = FirestoreVehicleRepository()) : ViewModel() {
    /**
     * The uid is read once at construction and hidden vehicles are filtered out. The list is empty
     * until the repository emits.
     */
    val vehicles: StateFlow<List<VehicleModel>> =
        repository.observeVehicle(FirebaseAuth.getInstance().currentUser?.uid.orEmpty())
            .map { list -> list.filter { it.isVisibleInGarage() } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * The first vehicle in list order with isActive set wins, so if two are active only the
     * earlier one is reported. The value is null when none is active or before the list loads.
     */
    val selectedVehicleId: StateFlow<String?> =
        vehicles.map { list -> list.firstOrNull { it.isActive }?.id }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
}
