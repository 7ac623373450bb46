/*
 * Converts one incoming value into a navigation call, with the branch fixed by the index given at
 * construction: a FormFillAction, a scanned VIN string or a MaintenancePrediction. Except for
 * NavigateTo, each branch serializes a FormFillAction to JSON with the shared Gson and passes it
 * to a NavRoutes builder as the prefill payload, which the destination screen reads back.
 */
package app.nav

import android.net.Uri
import app.maintenance.LambdaDispatcher
import app.maintenance.MaintenanceOperations
import app.maintenance.MaintenancePrediction
import com.nordedex.congo.data.model.FormFillAction
import com.google.gson.Gson
import r5.k

/**
 * Turns form-fill actions, scanned VINs and maintenance predictions into navigation, selected by [index].
 * Each route is opened with default navigation options.
 */
class FormFillHandler(
    private val gson: Gson,
    private val navController: r5.b0_2,
    private val index: Int
) : Function1<Any?, Any?> {
    /**
     * This secondary constructor fixes index 1, so instances built this way always take the VIN
     * branch.
     */
    constructor(navController: r5.b0_2, gson: Gson) : this(gson, navController, 1)

    override fun invoke(arg: Any?) : Any {
        when (this.index) {
            0 -> {
                // A null argument, or one that is not a FormFillAction, makes this cast throw
                // before any navigation happens.
                val action = arg as FormFillAction
                when (action) {
                    is FormFillAction.FillLogService -> {
                        // The JSON goes through Uri.encode here, and maintenanceLogRoute applies
                        // Uri.encode again to the non-blank result.
                        val prefillUri = Uri.encode(gson.toJson(action))
                        navController.navigate(NavRoutes.maintenanceLogRoute(prefillUri))
                    }
                    is FormFillAction.FillAddVehicle -> {
                        val prefillUri = Uri.encode(gson.toJson(action))
                        navController.navigate(NavRoutes.addVehicleRoute(prefillUri))
                    }
                    is FormFillAction.NavigateTo -> navController.k(action.route, LambdaDispatcher(19))
                }
            }
            1 -> {
                // The VIN becomes the ninth constructor argument and "ecu" the tenth; every other
                // field is null. The JSON is not encoded beforehand, so addVehicleRoute encodes it
                // once.
                val vin = arg as String
                val form = FormFillAction.FillAddVehicle(
                    null, null, null, null, null,
                    null, null, null, vin, "ecu"
                )
                navController.navigate(NavRoutes.addVehicleRoute(gson.toJson(form)))
            }
            else -> {
                val prediction = arg as MaintenancePrediction
                val type = prediction.type
                // operationKey stays null when the type matches no operation.
                val operation = MaintenanceOperations.findByType(type)
                val operationKey = operation?.operationKey
                val operation2 = MaintenanceOperations.findByType(type)
                // With no matching operation, the label falls back to the type itself.
                val label = operation2?.logLabel ?: type
                val prefillUri = Uri.encode(gson.toJson(FormFillAction.FillLogService(
                    operationKey,
                    label,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )))
                navController.navigate(NavRoutes.maintenanceLogRoute(prefillUri))
            }
        }
        return Unit
    }
}
