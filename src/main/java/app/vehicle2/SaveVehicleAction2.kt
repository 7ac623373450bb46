/*
 * Builds a save callback for the add-vehicle form. Each call launches a coroutine in a
 * composition-tied scope, assembles a VehicleModel from the fixed identity values and the current
 * form state, and hands it to saveAction. On failure it clears the saving flag and shows a
 * snackbar; on success it leaves both to the caller.
 */
package app.vehicle2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import com.nordedex.congo.R
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.launch

@Composable
internal fun saveVehicleAction(
    saveAction: suspend (VehicleModel) -> Result<Unit>,
    vin: String,
    make: String,
    model: String,
    year: Int,
    nickname: MutableState<String>,
    brand: MutableState<String>,
    modelName: MutableState<String>,
    trimInput: MutableState<String>,
    vehicleNotes: MutableState<String>,
    drivetrain: MutableState<String>,
    decodeSourceState: MutableState<String>,
    modelYearText: MutableState<String>,
    mileageState: MutableIntState,
    licensePlate: MutableState<String>,
    snackbarHost: SnackbarHostState,
    context: Context,
    savingFlag: MutableState<Boolean>,
): () -> Unit {
    // The scope is tied to the composition, so a save still running when this composable leaves is
    // cancelled.
    val scope = rememberCoroutineScope()
    return {
        scope.launch {
            // Form state is read when the coroutine runs, not when the callback was built, so the
            // latest edits are saved. Optional texts are trimmed and blank ones become null, and
            // modelYear is null when its text is not a whole number.
            val vehicle = VehicleModel(
                vin = vin,
                nickname = nickname.value.trim(),
                make = make,
                model = model,
                year = year,
                brand = brand.value,
                vehicleModel = modelName.value,
                trimLevel = trimInput.value.trim().takeIf(String::isNotBlank),
                notes = vehicleNotes.value.trim().takeIf(String::isNotBlank),
                drivetrain = drivetrain.value,
                modelYear = modelYearText.value.toIntOrNull(),
                decodeSource = when {
                    // Branch order settles conflicts: ecu comes first, an autovin drivetrain also
                    // maps to ecu, then nhtsa, then wmi_local, and only then does a camera_ocr
                    // drivetrain give ocr. For example, source "nhtsa" with drivetrain
                    // "camera_ocr" saves nhtsa.
                    decodeSourceState.value == "ecu" -> "ecu"
                    drivetrain.value == "autovin" -> "ecu"
                    decodeSourceState.value == "nhtsa" -> "nhtsa"
                    decodeSourceState.value == "wmi_local" -> "wmi_local"
                    drivetrain.value == "camera_ocr" -> "ocr"
                    else -> "manual"
                },
                mileage = mileageState.intValue,
                licensePlate = licensePlate.value.trim().takeIf(String::isNotBlank),
            )
            // savingFlag is reset only on failure; on success it keeps its current value.
            saveAction(vehicle).onFailure { error ->
                savingFlag.value = false
                // Uses the string resource when the error has no localized message; showSnackbar
                // suspends until the snackbar is dismissed.
                snackbarHost.showSnackbar(
                    error.localizedMessage ?: context.getString(R.string.add_vehicle_save_failed),
                )
            }
        }
    }
}
