/*
 * Turns the filled-in maintenance form into a MaintenanceRecord when invoked, for example as a
 * click handler. It parses the mileage and interval text and stops with a snackbar message at the
 * first failed check. It then builds the record and stores it in savedRecord. Form fields arrive
 * as Compose MutableState objects shared with the UI, while the battery, oil and free-text flags
 * and the resolved battery brand are fixed when the action is built. After saving, it writes a
 * French next-service message into valueText and, on API 33 or higher, requests the notification
 * permission.
 */
package app.maintenance3

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.nordedex.congo.data.model.BatteryCatalog
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.VehicleModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.location.ServiceTypes
import app.maintenance.MaintenanceOperations
import app.maintenance.MaintenancePlanner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Validates the maintenance form, stores the built record and prepares the next-service message. */
class SaveMaintenanceAction(
    private val scope: CoroutineScope,
    private val isBatteryOperation: Boolean,
    private val resolvedBatteryBrand: String,
    private val hasFreeText: Boolean,
    private val isOilService: Boolean,
    private val mileage: MutableState<String>,
    private val interval: MutableState<String>,
    private val snackbar: SnackbarHostState,
    private val selectedVehicle: MutableState<VehicleModel?>,
    private val operation: MutableState<String>,
    private val operationKey: MutableState<String?>,
    private val operationFreeText: MutableState<String>,
    private val oilBrand: MutableState<String>,
    private val oilGrade: MutableState<String>,
    private val oilType: MutableState<String>,
    private val notes: MutableState<String>,
    private val providerType: MutableState<String>,
    private val selectedPartnerId: MutableState<String>,
    private val partnerRows: MutableState<List<PartnerRow>>,
    private val otherMechanic: MutableState<String>,
    private val otherShop: MutableState<String>,
    private val savedRecord: MutableState<MaintenanceRecord?>,
    private val valueText: MutableState<String?>,
    private val notifPermissionLauncher: ActivityResultLauncher<String>,
) : () -> Unit {

    /**
     * Checks run in this order and each failure returns early, so savedRecord and valueText are
     * written only when every check passes.
     */
    override operator fun invoke() {
        val km = mileage.value.toIntOrNull()
        val next = interval.value.toIntOrNull()
        if (km == null) {
            scope.launch { snackbar.showSnackbar("Veuillez saisir un kilométrage actuel valide") }
            return
        }
        // Battery operations skip this check, so for them next may be null, zero or negative.
        if (!isBatteryOperation && (next == null || next <= 0)) {
            scope.launch {
                snackbar.showSnackbar("Indiquez l’intervalle jusqu’au prochain entretien (km)")
            }
            return
        }
        if (isBatteryOperation && resolvedBatteryBrand.isBlank()) {
            scope.launch { snackbar.showSnackbar("Indiquez la marque de la batterie posée") }
            return
        }
        // The 40000 fallback applies only when the interval text does not parse, which can get
        // this far only for a battery operation. For example, km 120000 with interval "10000"
        // gives nextServiceMileage 130000.
        val k = next ?: 40000
        val vehicle = selectedVehicle.value
        // A missing vehicle or signed-out user becomes an empty id rather than stopping the save.
        val vehicleId = vehicle?.id ?: ""
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: ""
        // The operationKey is resolved in this order: the explicit key, then keyForLabel, then the
        // fixed label table, then a label match in serviceTypes, and finally the lowercased label
        // with spaces turned into underscores, so "Liquide de refroidissement" becomes
        // "liquide_de_refroidissement". Any provider value other than "partner" is stored as
        // "other". transmissionRelated is true whenever the label contains "boîte" in any case.
        val record =
            MaintenanceRecord(
                vehicleId = vehicleId,
                userId = uid,
                operationType = operation.value,
                mileageAtService = km,
                oilBrand = if (isOilService) oilBrand.value.ifBlank { null } else null,
                oilGrade = if (isOilService) oilGrade.value.ifBlank { null } else null,
                oilType = if (isOilService) oilType.value.ifBlank { null } else null,
                batteryBrand = resolvedBatteryBrand.ifBlank { null },
                nextServiceMileage = km + k,
                notes = notes.value.ifBlank { null },
                validatedByUser = true,
                operationKey =
                    operationKey.value
                        ?: MaintenanceOperations.keyForLabel(operation.value)
                            ?: when (operation.value) {
                                "Vidange huile" -> "oil_change"
                                "Vidange boîte automatique" -> "gearbox_auto"
                                "Vidange boîte manuelle" -> "gearbox_manual"
                                "Filtre à air" -> "air_filter"
                                "Filtre carburant" -> "fuel_filter"
                                "Courroie distribution" -> "timing_belt"
                                "Bougies" -> "spark_plugs"
                                "Freins" -> "brakes"
                                else ->
                                    (ServiceTypes.serviceTypes as List<app.location.MaintenanceOperation>)
                                        .firstOrNull { it.label == operation.value }
                                        ?.key
                                        ?: operation.value.lowercase()
                                            .replace(" ", "_")
                            },
                operationFreeText =
                    if (hasFreeText) operationFreeText.value.takeIf { !it.isBlank() } else null,
                transmissionRelated = operation.value.contains("boîte", ignoreCase = true),
                providerType =
                    if (providerType.value == "partner") "partner" else "other",
                partnerId =
                    if (providerType.value == "partner") {
                        // A blank partner selection is stored as null rather than an empty id.
                        selectedPartnerId.value.takeIf { it.isNotBlank() }
                    } else {
                        null
                    },
                partnerName =
                    if (providerType.value == "partner") {
                        // Name and type come from the first row whose id equals the selection; if
                        // no row matches, both are null even when partnerId is set.
                        partnerRows.value.firstOrNull { it.id == selectedPartnerId.value }?.name
                    } else {
                        null
                    },
                partnerType =
                    if (providerType.value == "partner") {
                        partnerRows.value.firstOrNull { it.id == selectedPartnerId.value }
                            ?.partnerType
                    } else {
                        null
                    },
                otherMechanic =
                    if (providerType.value == "other") otherMechanic.value.ifBlank { null } else null,
                otherShop = if (providerType.value == "other") otherShop.value.ifBlank { null } else null,
                gearboxOilSpec =
                    when (operation.value) {
                        "Vidange boîte automatique" -> "ATF Dexron VI"
                        "Vidange boîte manuelle" -> "75W-90 GL-4/GL-5"
                        else -> null
                    },
            )
        // The stored value is what withOperationLabel returns, not the raw record, and everything
        // below reads that normalized copy.
        val normalized = MaintenanceOperations.withOperationLabel(record, operation.value)
        savedRecord.value = normalized

        // Reads back the value just assigned, so the message reflects the normalized record.
        val saved = savedRecord.value!!
        val weeklyKm = selectedVehicle.value?.weeklyKmEstimate
        val message =
            if (saved.operationKey == "battery") {
                // The battery message is chosen by the stored operationKey "battery", not by
                // isBatteryOperation; the expected life is looked up for the stored brand, which
                // may be null.
                val months = BatteryCatalog.INSTANCE.expectedLifeMonths(saved.batteryBrand)
                "Batterie ${saved.batteryBrand ?: ""} — prochain remplacement à surveiller dans $months mois."
            } else {
                // coerceAtLeast keeps a non-positive interval from producing a negative distance;
                // zero then skips the date estimate.
                val kmToNext = (saved.nextServiceMileage - saved.mileageAtService).coerceAtLeast(0)
                // Without a usable daily average (zero or less), no date is estimated and only the
                // mileage is shown.
                val avgDailyKm = MaintenancePlanner.averageDailyKm(weeklyKm)
                val today = System.currentTimeMillis()
                val nextDateMillis =
                    if (kmToNext <= 0 || avgDailyKm <= 0.0) null
                    else {
                        // Example: 10000 km at 40 km a day gives 250 days, added to now at
                        // 86_400_000 ms per day. Truncation means a distance under one day's
                        // driving, such as 30 km at 40 km a day, gives 0 and no date.
                        val daysFromNow = (kmToNext / avgDailyKm).toInt()
                        if (daysFromNow <= 0) null
                        else Date(today + daysFromNow * 86_400_000L)
                    }
                // Formats the date as day plus French month name, such as "≈ 12 mars"; a
                // formatting failure just drops the date part.
                val dateLabel = nextDateMillis?.let { date ->
                    runCatching {
                        val dateStr =
                            SimpleDateFormat("d MMMM", Locale.FRENCH).format(date)
                        "≈ $dateStr"
                    }.getOrNull()
                }
                // The noun depends on the stored operationType label containing "huile" or
                // "vidange" in any case.
                val isVidange = saved.operationType.contains("huile", ignoreCase = true) ||
                    saved.operationType.contains("vidange", ignoreCase = true)
                val word = if (isVidange) "vidange" else "entretien"
                if (dateLabel != null) {
                    "Prochaine $word vers ${saved.nextServiceMileage} km, $dateLabel."
                } else {
                    "Prochaine $word vers ${saved.nextServiceMileage} km."
                }
            }
        // The message is set only after savedRecord, so both hold the result of the same save.
        valueText.value = message
        // POST_NOTIFICATIONS is a runtime permission from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= 33) {
            // Any exception from launching is swallowed; by this point the record and message are
            // already set.
            runCatching {
                notifPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
