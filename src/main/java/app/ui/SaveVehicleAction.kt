package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u1.r7_2

class SaveVehicleAction(
    private val scope: CoroutineScope,
    private val hasSession: Boolean,
    private val onSave: (String, String?, Int?) -> Unit,
    private val vehicle: VehicleModel?,
    private val textState: MutableState<String?>,
    private val snackHost: r7_2,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val text = textState.value
        when {
            // A null text means there is nothing to save, so only a snackbar with message code 1
            // is shown.
            text == null -> scope.launch { showSnackbarCoroutine(1, context, snackHost) }
            // Saving needs a session; without one, message code 2 is shown and onSave is not
            // called.
            !hasSession -> scope.launch { showSnackbarCoroutine(2, context, snackHost) }
            else -> {
                // A blank plate is passed as null rather than as an empty string.
                val plate = vehicle?.plate?.takeIf { it.isNotBlank() }
                val mileage = vehicle?.currentMileageKm
                onSave.invoke(text, plate, mileage)
            }
        }
    }
}
