/*
 * Turns a decoded VIN result into a navigation route and hands it to onSubmit. BUTTON builds an
 * add-vehicle form prefill from the decoded profile, serializes it with Gson and passes it to
 * NavRoutes.addVehicleRoute. OUTLINED_BUTTON opens the source vehicle's intelligence route when
 * the UI state holds a non-blank source vehicle id, and otherwise builds the same prefill.
 */
package app.vin

import android.net.Uri
import androidx.compose.runtime.State
import app.nav.NavRoutes
import com.nordedex.congo.data.model.FormFillAction
import com.nordedex.congo.data.model.vin.VinDecodeResult
import com.google.gson.Gson

enum class SubmitVehicleAction {
    BUTTON,
    OUTLINED_BUTTON;

    operator fun invoke(
        result: VinDecodeResult,
        gson: Gson,
        onSubmit: (String) -> Unit,
        state: State<VinDecoderUiState>,
    ) {
        when (this@SubmitVehicleAction) {
            BUTTON -> {
                val profile = result.profile
                // The arguments are positional. Brand, model and model year come straight from a
                // possibly null profile, fuel type and drive type go through the normalize
                // helpers, and the null slots stay unset. The VIN is read from state.value when
                // invoke runs, not from the result.
                val params =
                    FormFillAction.FillAddVehicle(
                        profile?.brand,
                        profile?.model,
                        profile?.modelYear,
                        null,
                        normalizeFuelType(profile?.fuelType),
                        normalizeTransmission(profile?.driveType),
                        null,
                        null,
                        state.value.vinInput,
                    )
                onSubmit(NavRoutes.addVehicleRoute(gson.toJson(params)))
            }
            OUTLINED_BUTTON -> {
                val sourceId = state.value.sourceVehicleId
                if (sourceId != null && !sourceId.isBlank()) {
                    // Uri.encode escapes the id, so characters such as slashes cannot split the
                    // route path.
                    onSubmit("vehicles/" + Uri.encode(sourceId) + "/intelligence")
                } else {
                    val profile = result.profile
                    val params =
                        FormFillAction.FillAddVehicle(
                            profile?.brand,
                            profile?.model,
                            profile?.modelYear,
                            null,
                            normalizeFuelType(profile?.fuelType),
                            normalizeTransmission(profile?.driveType),
                            null,
                            null,
                            state.value.vinInput,
                        )
                    onSubmit(NavRoutes.addVehicleRoute(gson.toJson(params)))
                }
            }
        }
    }
}
