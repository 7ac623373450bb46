/*
 * Runs when the add-vehicle form is submitted: an invalid form goes straight to onInvalid, and a
 * valid one launches a coroutine that asks the suspend function for a full VIN prefill. A blocked
 * result goes to onInvalid for plan_required and otherwise shows an error snackbar. A successful
 * result stores the VIN source, raises the identified hint and copies each non-null decoded field
 * into its MutableState unless that field's touched flag guards it. The form fields are shared
 * with the screen through these holders, so the screen shows these writes when it recomposes.
 */
package app.vehicle2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.material3.SnackbarHostState
import app.screens.NavRouteAction
import com.nordedex.congo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitVehicleAction(
    private val formValid: Boolean,
    private val onInvalid: NavRouteAction,
    private val scope: CoroutineScope,
    private val viewModel: suspend (String) -> FullVinPrefill,
    private val snackbarHost: SnackbarHostState,
    private val formState: AddVehicleVinUiState,
    private val context: Context,
    private val vinText: MutableState<String>,
    private val vinSourceState: MutableState<String?>,
    private val vinIdentifiedHint: MutableState<Boolean>,
    private val brandTouched: MutableState<Boolean>,
    private val brandFromWmi: MutableState<Boolean>,
    private val brandText: MutableState<String>,
    private val yearTouched: MutableState<Boolean>,
    private val yearFromWmi: MutableState<Boolean>,
    private val yearText: MutableState<String>,
    private val modelTouched: MutableState<Boolean>,
    private val modelText: MutableState<String>,
    private val fuelTouched: MutableState<Boolean>,
    private val fuel: MutableState<String>,
    private val transmissionTouched: MutableState<Boolean>,
    private val transmissionType: MutableState<String>,
    private val engineTouched: MutableState<Boolean>,
    private val engine: MutableState<String>
) : () -> Unit {
    override fun invoke() {
            if (!formValid) {
                onInvalid()
            } else {
                scope.launch {
                    // The VIN is read from its state when the coroutine runs, not when the action
                    // was built.
                    val done = viewModel(vinText.value)
                    if (done.blocked) {
                        if (done.blockReason == "plan_required") {
                            onInvalid()
                        } else {
                            // The view model's fullDecodeError is shown first; the generic
                            // unavailable text is used only when it is null.
                            val msg =
                                    formState.fullDecodeError
                                            ?: context.getString(R.string.add_vehicle_decode_unavailable)
                            snackbarHost.showSnackbar(msg)
                        }
                    } else {
                        vinSourceState.value = done.vinSource
                        vinIdentifiedHint.value = true
                        // Decoded values only replace fields the user has not edited by hand.
                        done.brand?.let { b ->
                            if (!brandTouched.value || brandFromWmi.value) {
                                brandText.value = b
                                brandFromWmi.value = true
                            }
                        }
                        done.year?.let { y ->
                            if (!yearTouched.value || yearFromWmi.value) {
                                yearText.value = y.toString()
                                yearFromWmi.value = true
                            }
                        }
                        // Model, fuel, transmission and engine have no WMI flag, so once touched
                        // they are never replaced.
                        done.model?.let { m -> if (!modelTouched.value) modelText.value = m }
                        done.fuel?.let { f -> if (!fuelTouched.value) fuel.value = f }
                        done.transmission?.let { t ->
                            if (!transmissionTouched.value) transmissionType.value = t
                        }
                        done.engineRef?.let { e -> if (!engineTouched.value) engine.value = e }
                        snackbarHost.showSnackbar(
                                if (done.fromLocalCache) {
                                    context.getString(R.string.add_vehicle_vin_decoded_cache)
                                } else {
                                    context.getString(R.string.add_vehicle_vin_decoded)
                                }
                        )
                    }
                }
            }
    }
}
