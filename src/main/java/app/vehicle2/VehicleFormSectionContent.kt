/*
 * Lays out one vehicle form section. A row holds the brandText input and a submit control,
 * followed by an optional pitch line, a spacer and an extraInfo input. Edits to brandText go
 * through TextFieldChangeHandler, and edits to extraInfo go through StateUpdateLambda. The click
 * is handled by SubmitVehicleAction, which gets the repository, scope, preferences, navController,
 * context and most of the shared states. Submit is enabled only while VinValidator accepts
 * brandText and vehicleForm is not loading.
 */
package app.vehicle2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens.NavRouteAction
import admin.ui.SubmitButtonContent
import com.nordedex.congo.R
import admin.config.TextFieldChangeHandler
import app.admin.FormFieldSupportingContent
import app.onboarding.StateUpdateLambda
import kotlinx.coroutines.CoroutineScope
import app.vin2.VinValidator
import q8.ColorPalette
import u1.g2_2
import u1.g5
import u1.r7_2
import app.nav.SearchFunction

/**
 * Owns no state of its own. Every MutableState comes from the caller and is shared as-is with the
 * handlers and SubmitVehicleAction.
 */
class VehicleFormSectionContent(
    val enabled: Boolean,
    val vehicleForm: VehicleFormState,
    val brandText: MutableState<String>,
    val brandExpanded: MutableState<Boolean>,
    val yearEnabled: MutableState<Boolean>,
    val repository: NavRouteAction,
    val scope: CoroutineScope,
    val preferences: SearchFunction,
    val navController: r7_2,
    val context: Context,
    val modelText: MutableState<String>,
    val brandQuery: MutableState<String>,
    val brandTouched: MutableState<Boolean>,
    val brandFromWmi: MutableState<Boolean>,
    val modelQuery: MutableState<String>,
    val modelTouched: MutableState<Boolean>,
    val modelExpanded: MutableState<Boolean>,
    val yearText: MutableState<String>,
    val certifRole: MutableState<String>,
    val showCertifQr: MutableState<Boolean>,
    val hasPhotos: MutableState<Boolean>,
    val photoUris: MutableState<String>,
    val pending: MutableState<Boolean>,
    val errorText: MutableState<String>,
    val saving: MutableState<Boolean>,
    val extraInfo: MutableState<String>
) : @Composable (d1.v_2) -> Unit {
    @Composable
    override fun invoke(formSectionCard: d1.v_2) {
        Row(
            modifier = c_2.e(Modifier, 1.0f),
            verticalAlignment = x1.b_2.r,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            val value = brandText.value
            // Remembered without keys, so this handler stays tied to the brandText and
            // brandExpanded objects of the first composition.
            g5.a(
                value = value,
                onValueChange = remember { TextFieldChangeHandler(brandText, brandExpanded, 3) },
                modifier = Modifier.weight(1.0f),
                label = DropdownLambdaHolder.brandTextLabel,
                supportingText = FormFieldSupportingContent(vehicleForm, brandText, brandExpanded, yearEnabled, 1)
            )
            // SubmitVehicleAction is created again on each recomposition rather than remembered,
            // so it always captures the current enabled flag and states. SubmitButtonContent also
            // receives enabled and vehicleForm.
            g2_2.n(
                onClick = SubmitVehicleAction(enabled, repository, scope, preferences, navController, vehicleForm, context, brandText, modelText, yearEnabled, brandQuery, brandTouched, brandFromWmi, modelQuery, modelTouched, modelExpanded, yearText, certifRole, showCertifQr, hasPhotos, photoUris, pending, errorText, saving),
                modifier = b_2.n(Modifier, 0.dp, 8.dp, 0.dp, 0.dp),
                enabled = VinValidator.isValid(brandText.value) && !vehicleForm.isLoading,
                content = SubmitButtonContent(vehicleForm, enabled, 2)
            )
        }
        // The pitch line needs all three conditions: this section is not enabled, brandText passes
        // VinValidator, and yearEnabled is true. If any one fails, nothing is drawn.
        if (!enabled && VinValidator.isValid(brandText.value) && yearEnabled.value) {
            Text(
                text = e0.d_2.P(R.string.add_vehicle_plus_pitch, 0),
                modifier = b_2.n(Modifier, 0.dp, 4.dp, 0.dp, 0.dp),
                color = ColorPalette.mutedText,
                fontSize = 12.sp
            )
        }
        di.a_2.d(c_2.g(Modifier, 8.dp))
        // Reading extraInfo.value here makes this section recompose whenever extraInfo changes.
        // Its handler is remembered just like the brand one.
        val value2 = extraInfo.value
        g5.a(
            value = value2,
            onValueChange = remember { StateUpdateLambda(extraInfo, 4) },
            modifier = c_2.e(Modifier, 1.0f),
            label = DropdownLambdaHolder.extraInfoLabel
        )
    }
}
