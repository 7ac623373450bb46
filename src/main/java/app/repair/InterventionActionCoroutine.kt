/*
 * Three suspend helpers for the repair screens. One posts a single rating for a field intervention
 * through the bridge's callFunction and reports the outcome with showToast. One fills a Compose
 * state with a vehicle handshake payload built off the main thread. One asks the vehicle
 * repository to apply an odometer correction and shows the result in a long Toast. None of them
 * lets a failing remote call escape, because each wraps it in runCatching and turns the failure
 * into a message or a false result.
 */
package app.repair

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.nordedex.congo.data.model.RepairReportPayload
import com.nordedex.congo.data.model.VehicleHandshakePayload
import com.nordedex.congo.data.model.VehicleModel
import com.google.firebase.auth.FirebaseAuth
import app.vehicle2.VehiclesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.pricing.InputActionHandler

/**
 * Evaluer l'intervention terrain : envoie la note et le commentaire
 * a la Cloud Function `syncInterventionOutcome`.
 */
suspend fun RepairReportViewModel.submitInterventionRating(
    payload: RepairReportPayload,
    rating: Int,
    feedback: String,
    issueSolved: String
) {
    // Returns silently, with no toast and without clearing mutableState, when no user is signed
    // in, when the technician id is blank after trimming, or when the intervention id is blank.
    val uid = FirebaseAuth.getInstance().currentUser?.uid
    val techId = payload.technicianId?.trim().orEmpty()
    if (uid == null || techId.isEmpty() || payload.interventionId.isBlank()) {
        return
    }
    // The one rating value is sent as satisfaction, quality and punctuality alike, and a failing
    // call shows its message instead of propagating.
    runCatching {
        bridge.callFunction(
            "syncInterventionOutcome",
            mapOf(
                "fieldInterventionId" to payload.interventionId,
                "technicianId" to techId,
                "ratingSatisfaction" to rating,
                "ratingQuality" to rating,
                "ratingPunctuality" to rating,
                "comment" to feedback,
                "resolved" to issueSolved
            )
        )
    }.onSuccess {
        showToast(
            "Merci pour votre évaluation."
        )
    }.onFailure { throwable: Throwable ->
        showToast("Évaluation non envoyée : ${throwable.message}")
    }
    // Clears the shared state after the call whether it succeeded or failed, but not on the early
    // return above.
    mutableState.value = null
}

suspend fun loadVehicleHandshake(
    enabled: MutableState<Boolean>,
    model: VehicleModel?,
    vehicles: VehiclesViewModel,
    year: Int,
    state: MutableState<VehicleHandshakePayload?>
) {
    // A disabled switch and a missing model both reset the state to null, so no payload from an
    // earlier model stays visible.
    if (!enabled.value) {
        state.value = null
        return
    }
    if (model == null) {
        state.value = null
        return
    }
    // The payload is built on the IO dispatcher, and the state is written only once that work
    // returns.
    state.value = withContext(Dispatchers.IO) {
        vehicles.buildHandshakePayload(model, year)
    }
}

/**
 * Applique la correction d'odometre sur le vehicule puis affiche
 * le resultat dans un Toast.
 */
suspend fun applyOdometerCorrection(
    action: InputActionHandler,
    vehicles: VehiclesViewModel,
    startAt: String,
    endAt: String,
    correctedKm: Int
) {
    // An exception from the repository counts as a refusal, the same as a false return.
    val corrected = runCatching {
        vehicles.vehicleRepository.fetchFreezeFrames(
            correctedKm,
            startAt,
            endAt
        )
    }.getOrDefault(false)
    val result: Result<Unit> = if (corrected) {
        Result.success(Unit)
    } else {
        Result.failure(IllegalStateException("Correction refusée"))
    }
    // The handler's owner is cast to Context, so a handler owned by anything else throws
    // ClassCastException here.
    val context: Context = action.owner as Context
    val id: Int = action.value
    val throwable = result.exceptionOrNull()
    // The success text shows action.value as the kilometre count, while a refusal shows the
    // exception's message, which here is always "Correction refusée".
    val toastId: String = if (throwable == null) {
        "Kilométrage corrigé à $id km."
    } else {
        throwable.message ?: "Correction impossible."
    }
    Toast.makeText(context, toastId, Toast.LENGTH_LONG).show()
}
