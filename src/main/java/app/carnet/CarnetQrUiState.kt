/*
 * Immutable UI snapshot: vehicles, selected id, QR payload, loading flag and optional error text.
 */
package app.carnet

import com.nordedex.congo.data.model.VehicleCarnetQrPayload
import com.nordedex.congo.data.model.VehicleModel

data class CarnetQrUiState(
    val vehicles: List<VehicleModel>,
    val selectedVehicleId: String?,
    val payload: VehicleCarnetQrPayload?,
    val isLoading: Boolean,
    val error: String?
)
