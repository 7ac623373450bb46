/*
 * Resets the operation-dependent form state whenever a new maintenance operation is chosen, used
 * as a plain (String) -> Unit callback. It stores the operation, resolves it to a key, seeds the
 * companion checks from that key, then clears quality, battery fields and the search query and
 * hides the dialog. Oil fields survive only when the operation is exactly "Vidange huile".
 */
package app.maintenance3

import androidx.compose.runtime.MutableState
import app.location.ServiceTypes
import app.maintenance.MaintenanceOperations
import com.nordedex.congo.data.model.MaintenanceBundles

internal class OperationSelectionHandler(
    private val selectedOperation: MutableState<String?>,
    private val resolvedBrand: MutableState<String?>,
    private val companionChecks: MutableState<List<CompanionCheckItem>>,
    private val selectedQuality: MutableState<String?>,
    val batteryModel: MutableState<String>,
    val batteryBrand: MutableState<String>,
    val batteryBrandCustom: MutableState<String>,
    val oilBrand: MutableState<String>,
    val oilGrade: MutableState<String>,
    val oilType: MutableState<String>,
    val opQuery: MutableState<String>,
    val dialogVisible: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(operation: String) {
        selectedOperation.value = operation
        // Falls back to the service type whose label matches the selected operation
        resolvedBrand.value = MaintenanceOperations.keyForLabel(operation)
            ?: ServiceTypes.serviceTypes.find { it.label == operation }?.key
        // This runs after the key is resolved, so the checks match the new operation. If neither
        // lookup matches, the key is null and null is passed to defaultChecks.
        companionChecks.value = MaintenanceBundles.defaultChecks(resolvedBrand.value)
        selectedQuality.value = null
        batteryModel.value = ""
        batteryBrand.value = ""
        batteryBrandCustom.value = ""
        // The match is exact and case-sensitive. Re-selecting or switching to "Vidange huile"
        // keeps any oil brand, grade and type already entered.
        if (operation != "Vidange huile") {
            oilBrand.value = ""
            oilGrade.value = ""
            oilType.value = ""
        }
        opQuery.value = ""
        dialogVisible.value = false
    }
}
