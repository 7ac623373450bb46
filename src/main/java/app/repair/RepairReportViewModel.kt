/*
 * Holds the current repair report payload in a flow that the UI reads only through a read-only
 * view. It also offers three operations around it. Submitting requires a signed-in Firebase user
 * and a non-blank intervention reference, then hands the payload to the report repository and
 * wraps the outcome in a Result. Image upload runs in viewModelScope and reports through
 * callbacks. Vehicle lookup reads the user's ad_vehicles documents from Firestore and matches each
 * one by normalized chassis number, then by normalized plate.
 */
package app.repair

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.resume.CloudFunctionsClient
import app.repository.InterventionReportRepository
import app.repository.VehicleApi
import app.maintenance2.VehicleNormalizer
import com.nordedex.congo.data.model.RepairReportPayload
import com.nordedex.congo.data.model.toVehicleModelSafe
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class RepairReportViewModel(
    private val reportRepository: InterventionReportRepository,
    vehicleRepository: VehicleApi,
    val bridge: CloudFunctionsClient,
    val appContext: Context
) : ViewModel() {

    /**
     * Publicly writable and starts at null; uiState exposes the same flow read-only, so every
     * assignment here is what collectors of uiState observe.
     */
    @JvmField val mutableState = MutableStateFlow<RepairReportPayload?>(null)
    val uiState: StateFlow<RepairReportPayload?> = mutableState.asStateFlow()

    /**
     * Every Throwable raised here except cancellation, including a signed-out user or a blank intervention reference,
     * is returned as a failed Result instead of being thrown.
     */
    suspend fun submitReport(reportId: String, payload: RepairReportPayload): Result<Unit> = try {
        // error() throws IllegalStateException, which the catch below turns into a failed Result,
        // just as it does with the check() on the next line.
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: error("Non connecté")
        check(!payload.interventionId.isBlank()) { "Rapport sans référence" }
        reportRepository.saveRepairReport(reportId, payload)
        Result.success(Unit)
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation propagates to the caller instead of being
        // reported as an ordinary failure.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    fun saveReportImage(b64: String, onResult: (String) -> Unit, onError: () -> Unit) {
        // Any Exception from the upload, CancellationException included, triggers onError instead
        // of onResult, and both callbacks run in viewModelScope.
        viewModelScope.launch {
            try {
                onResult(bridge.uploadImage(b64))
            } catch (e: Exception) {
                onError()
            }
        }
    }

    suspend fun findVehicleId(payload: RepairReportPayload): String? {
        val user = FirebaseAuth.getInstance().currentUser ?: return null
        val uid = user.uid ?: return null
        val snapshot = FirebaseFirestore.getInstance()
            .collection("ad_vehicles")
            .whereEqualTo("userId", uid)
            .get()
            .await()
        
        // A missing VIN becomes an empty string, which the isBlank checks below treat as "do not
        // match by VIN".
        val targetVin = payload.vehicleVin?.let { VehicleNormalizer.normalizeChassisNumber(it) }.orEmpty()
        val targetPlate = VehicleNormalizer.normalizePlate(payload.vehiclePlate)
        
        // Documents are visited in snapshot order and the first one whose VIN or plate matches
        // wins. Within a document the VIN is tested before the plate, and documents that fail
        // conversion are skipped.
        for (doc in snapshot.documents) {
            val vehicle = doc.toVehicleModelSafe() ?: continue
            if (!targetVin.isBlank() && targetVin == VehicleNormalizer.normalizeChassisNumber(vehicle.chassisNumber)) return doc.id
            if (!targetPlate.isBlank() && targetPlate == VehicleNormalizer.normalizePlate(vehicle.plate)) return doc.id
        }
        // Also reached when the user has no vehicle documents or none match on either key.
        return null
    }

    fun showToast(message: String) {
        Toast.makeText(appContext, message, Toast.LENGTH_LONG).show()
    }
}
