/*
 * Click handler that checks the add-vehicle form held in Compose states and, if it passes, starts
 * an asynchronous save. It returns at once while a save is locked or busy is set. Otherwise it
 * checks brand, model, plate and mileage in that order and shows only the first failure through a
 * snackbar coroutine launched in scope. The chassis number is then normalised and checked, and
 * saveLocked is set before SaveVehicleAction2 is launched with the cleaned values and the
 * remaining states.
 */
package app.vehicle2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui.ScanMessageCoroutine
import app.maintenance2.VehicleNormalizer
import app.vin2.VinValidator
import app.vehicle.SuspendWorker
import app.nav.VehicleModelCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u1.r7_2

class SaveVehicleAction(val busy: Boolean, val scope: CoroutineScope, val saveLocked: MutableState<Boolean>, val brand: MutableState<String>, val model: MutableState<String>, val yearText: MutableState<String>, val snack: r7_2, val context: Context, val plate: MutableState<String>, val mileageKm: MutableState<String>, val vinInput: MutableState<String>, val vehicleRepository: VehicleModelCollector, val fuel: MutableState<String>, val transmissionType: MutableState<String>, val engine: MutableState<String>, val ecu: MutableState<String>, val vinText: MutableState<String>, val vinSourceState: MutableState<String>, val weeklyKmEstimate: MutableIntState, val maintenanceNotes: MutableState<String>) : () -> Unit {
    override fun invoke() {
        // Because saveLocked is set to true below before the save is launched, a repeated tap
        // returns here instead of starting a second save.
        if (saveLocked.value || busy) return
        val brandClean = normalizeSpaces(brand.value)
        val modelClean = normalizeSpaces(model.value)
        // An empty or non-numeric year such as "20x4" becomes 0 rather than failing validation.
        val yearInt = yearText.value.toIntOrNull() ?: 0
        if (brandClean.isBlank()) {
            scope.launch(block = ScanMessageCoroutine(snack, context, null, 7))
            return
        } else if (modelClean.isBlank()) {
            scope.launch(block = ScanMessageCoroutine(snack, context, null, 8))
            return
        } else if (plate.value.isBlank()) {
            scope.launch(block = ScanMessageCoroutine(snack, context, null, 9))
            return
        } else if (mileageKm.value.isBlank()) {
            scope.launch(block = ScanMessageCoroutine(snack, context, null, 10))
            return
        } else {
            val fuelPolicy = VehicleNormalizer.fuelTypes
            val chassisNumber = VehicleNormalizer.normalizeChassisNumber(vinInput.value)
            // A blank chassis number is allowed and skips both checks; a non-blank one that fails
            // VinValidator stops the save with message 11.
            if (!chassisNumber.isBlank() && !VinValidator.isValid(chassisNumber)) {
                scope.launch(block = ScanMessageCoroutine(snack, context, null, 11))
                return
            }
            val chassisNumberFinal = chassisNumber
            // Failing this second check only launches a warning with the chassis number; the save
            // still goes ahead.
            if (!chassisNumber.isBlank() && !VehicleNormalizer.isValidVin(chassisNumber)) {
                scope.launch(block = SuspendWorker(snack, context, chassisNumberFinal, null, 19))
            }
            saveLocked.value = true
            scope.launch(
                block = SaveVehicleAction2(
                    vehicleRepository,
                    chassisNumberFinal,
                    brandClean,
                    modelClean,
                    yearInt,
                    plate,
                    fuel,
                    transmissionType,
                    engine,
                    ecu,
                    vinText,
                    vinSourceState,
                    mileageKm,
                    weeklyKmEstimate,
                    maintenanceNotes,
                    snack,
                    context,
                    saveLocked,
                    null
                )
            )
        }
    }
}
