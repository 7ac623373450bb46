package vehicles

import androidx.lifecycle.ViewModel
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Les véhicules du garage proposés au scan, et leur résumé (« 2 véhicules »). */
class VehicleListViewModel : ViewModel() {
    private val _vehicles = MutableStateFlow<List<VehicleModel>>(emptyList())
    val vehicles: StateFlow<List<VehicleModel>> = _vehicles.asStateFlow()

    private val _vehicleSummary = MutableStateFlow("")
    val vehicleSummary: StateFlow<String> = _vehicleSummary.asStateFlow()
}
