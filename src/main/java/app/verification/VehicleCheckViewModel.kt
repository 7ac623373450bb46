package app.verification

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import x8.VehicleApi

/** Contrôle d'un véhicule : compare un VIN au numéro de châssis et à l'année enregistrés. */
class VehicleCheckViewModel(val vehicleStore: VehicleApi) : ViewModel() {
    /** Dernier écart relevé ; null tant qu'aucun ne l'a été. */
    val mismatch = MutableStateFlow<VehicleMismatch?>(null)
}
