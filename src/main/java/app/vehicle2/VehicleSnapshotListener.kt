/*
 * Feeds Firestore snapshots of one vehicle document into the screen's Compose states. Each event
 * is converted with toVehicleModelSafe and dropped unless it converts, is visible in the garage
 * and belongs to userId. Each accepted snapshot updates the vehicle, transmission and mileage.
 * loadedFlag marks loading as done and also guards chassis and plate, so they are set only once.
 */
package app.vehicle2

import android.util.Log
import androidx.compose.runtime.MutableState
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.data.model.isVisibleInGarage
import com.nordedex.congo.data.model.toVehicleModelSafe
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException

class VehicleSnapshotListener(
    private val userId: String,
    private val vehicleState: MutableState<VehicleModel?>,
    private val transmissionState: MutableState<String?>,
    private val mileageState: MutableState<String>,
    private val loadedFlag: MutableState<Boolean>,
    private val chassisState: MutableState<String?>,
    private val plateState: MutableState<String?>
) : EventListener<DocumentSnapshot> {
    override fun onEvent(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
        // A failed listen is logged and ends loading; the other states keep their last values.
        if (e != null) {
            Log.w("VehicleSnapshotListener", "Vehicle listen failed", e)
            loadedFlag.value = true
            return
        }
        // A null snapshot without an error is ignored and leaves loadedFlag unchanged.
        snapshot ?: return
        val v = snapshot.toVehicleModelSafe()
        if (v == null || !v.isVisibleInGarage() || v.userId != userId) return
        vehicleState.value = v
        transmissionState.value = v.transmissionType
        // Mileage falls back from current to last known to 0; for example, null current and 42000
        // last known gives "42000".
        val mileage = v.currentMileageKm ?: v.lastKnownMileage ?: 0
        mileageState.value = mileage.toString()
        // Chassis number and plate are only filled in on the first matching snapshot.
        if (!loadedFlag.value) {
            chassisState.value = v.chassisNumber
            plateState.value = v.plate
            loadedFlag.value = true
        }
    }
}
