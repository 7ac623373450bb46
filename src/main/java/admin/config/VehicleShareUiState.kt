/*
 * Holds one immutable snapshot of the vehicle-sharing screen: the vehicle list and selection,
 * group and invite details with QR and expiry, and the status flags and messages.
 */
package admin.config

import android.graphics.Bitmap
import app.repository.InviteMode
import app.repository.VehicleGroupState

data class VehicleShareUiState(
    val loading: Boolean,
    val vehicles: List<Any?>,
    val selectedVehicleId: String?,
    val vinKey: String,
    val group: VehicleGroupState,
    val inviteMode: InviteMode?,
    val inviteQr: Bitmap?,
    val inviteExpiresAt: Long,
    val busy: Boolean,
    val message: String?,
    val error: String?,
    val askRemoveFromGarage: Boolean,
)
