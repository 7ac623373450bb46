/*
 * Copies a fill action into the form's field states in one pass, guarded by the loaded flag. Only
 * non-null values replace fields, and chassis and VIN source must also be non-blank. After
 * copying, it sets loaded, moves the step to 2, sets mode to "manual" and reports MANUAL through
 * onFill, in that order.
 */
package app.vehicle2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.nav.ReceiverFunction
import com.nordedex.congo.data.model.FormFillAction
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the form once from a fill action and switches to manual entry.
 */
internal class FillVehicleEffect(
    private val vehicle: FormFillAction.FillAddVehicle?,
    private val loaded: MutableState<Boolean>,
    private val onFill: ReceiverFunction,
    private val brandState: MutableState<String>,
    private val modelState: MutableState<String>,
    private val yearState: MutableState<String>,
    private val fuelState: MutableState<String>,
    private val transmissionState: MutableState<String>,
    private val plateState: MutableState<String>,
    private val chassisState: MutableState<String>,
    private val vinSourceState: MutableState<String>,
    private val step: MutableIntState,
    private val mode: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Once loaded is true every later run returns here, so edits made after the first fill are
        // not overwritten.
        if (loaded.value) return
        // With no action nothing changes and loaded stays false.
        val vehicle = vehicle ?: return
        val brand = vehicle.brand
        if (brand != null) brandState.value = brand
        val model = vehicle.model
        if (model != null) modelState.value = model
        val year = vehicle.year
        // The year is stored as text, so 2019 becomes "2019".
        if (year != null) yearState.value = year.toString()
        val fuelType = vehicle.fuelType
        if (fuelType != null) fuelState.value = fuelType
        val transmissionType = vehicle.transmissionType
        if (transmissionType != null) transmissionState.value = transmissionType
        val licensePlate = vehicle.licensePlate
        if (licensePlate != null) plateState.value = licensePlate
        val chassisNumber = vehicle.chassisNumber
        val chassis = if (chassisNumber != null && !chassisNumber.isBlank()) chassisNumber else null
        // Chassis is uppercased with the root locale, so "wvw1" becomes "WVW1" whatever the device
        // language.
        if (chassis != null) chassisState.value = chassis.uppercase(Locale.ROOT)
        val vinSource = vehicle.vinSource
        val source = if (vinSource != null && !vinSource.isBlank()) vinSource else null
        if (source != null) vinSourceState.value = source
        loaded.value = true
        step.intValue = 2
        mode.value = "manual"
        onFill(AddVehicleUiState.MANUAL)
    }
}
