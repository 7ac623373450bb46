/*
 * Adds the report-loading flow to the view model. It reads a cached report from Firestore under
 * the VIN family key and falls back to the `generateVehicleIntelligence` callable function. Each
 * run writes progress to `_uiState` first, as `CheckingCache` or `Generating`, and then exactly
 * one `SuccessResult` or `ErrorResult`. The `SuccessResult` flag is true only for a cache hit. The
 * `ErrorResult` flag is false only for offline and permission-denied errors.
 */
package app.vehicle.intelligence

import androidx.lifecycle.viewModelScope
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.data.model.VinFamilyKey
import com.google.firebase.functions.FirebaseFunctionsException
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.Date

/** Serves a still valid cached report unless [forceRefresh], otherwise asks the cloud function for a new one. */
internal fun VehicleIntelligenceViewModel.generateIntelligence(forceRefresh: Boolean, vehicleInfo: VehicleModel) {
    viewModelScope.launch {
        // With `forceRefresh` the cache step is skipped entirely, so the state starts at
        // `Generating`.
        _uiState.value = if (forceRefresh) Generating else CheckingCache
        val vinFamilyKey = VinFamilyKey.from(vehicleInfo)
        // The key is published before any network work, so observers have it even when every later
        // step fails.
        currentVinFamilyKey.value = vinFamilyKey

        if (!forceRefresh) {
            try {
                val snapshot = firestore.collection("ad_vehicle_intelligence")
                    .document(vinFamilyKey)
                    .get()
                    .await()
                if (snapshot.exists()) {
                    val cached = parseIntelligence(snapshot.data)
                    if (cached != null) {
                        // A cached report without an expiry date counts as expired
                        val expired = cached.expiresAt?.toDate()?.before(Date()) ?: true
                        // For example, an `expiresAt` of yesterday is before now, so the report
                        // counts as expired and control falls through to generation.
                        if (!expired) {
                            currentVinFamilyKey.value = vinFamilyKey
                            _uiState.value = SuccessResult(cached, true)
                            return@launch
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed cache read ends the run only when offline; when online the failure is
                // ignored and a fresh report is generated.
                if (!isNetworkAvailable()) {
                    _uiState.value = ErrorResult(
                        "Hors ligne \u2014 Connectez-vous pour g\u00e9n\u00e9rer l'intelligence v\u00e9hicule",
                        false
                    )
                    return@launch
                }
            }
        }

        // Reached on force refresh, a missing, unparseable or expired cache entry, or a failed
        // online cache read.
        _uiState.value = Generating
        if (!isNetworkAvailable()) {
            _uiState.value = ErrorResult(
                "Hors ligne \u2014 Connectez-vous pour g\u00e9n\u00e9rer l'intelligence v\u00e9hicule",
                false
            )
            return@launch
        }

        try {
            val vehicleData = mapOf(
                "brand" to vehicleInfo.brand,
                "model" to vehicleInfo.model,
                "year" to if (vehicleInfo.year > 0) vehicleInfo.year.toString() else "",
                "fuelType" to vehicleInfo.fuelType,
                "engineCode" to (vehicleInfo.currentEngineRef ?: "")
            )
            // When the user region has not loaded yet, the zone sent is "fcfa".
            val result = functions.getHttpsCallable("generateVehicleIntelligence")
                .call(
                    mapOf(
                        "vinFamilyKey" to vinFamilyKey,
                        "vehicleInfo" to vehicleData,
                        "forceRefresh" to forceRefresh,
                        "zone" to (userRegion.value?.zoneKey ?: "fcfa")
                    )
                )
                .await()
            val generated = parseIntelligence(result.data)
            // A response that `parseIntelligence` rejects becomes a retryable error rather than a
            // success.
            _uiState.value = if (generated != null) {
                SuccessResult(generated, false)
            } else {
                ErrorResult(
                    "Donn\u00e9es re\u00e7ues illisibles. R\u00e9essayez \u2014 le rapport sera r\u00e9g\u00e9n\u00e9r\u00e9.",
                    true
                )
            }
        } catch (e: FirebaseFunctionsException) {
            // This catch must come before the generic `Exception` catch, which would otherwise
            // absorb function errors; permission denied gets a fixed non-retryable message.
            _uiState.value = when (e.code) {
                FirebaseFunctionsException.Code.PERMISSION_DENIED -> ErrorResult("Fonctionnalit\u00e9 Premium", false)
                else -> ErrorResult(e.message ?: "Erreur g\u00e9n\u00e9ration", true)
            }
        } catch (e: Exception) {
            _uiState.value = ErrorResult(e.message ?: "Erreur g\u00e9n\u00e9ration", true)
        }
    }
}
