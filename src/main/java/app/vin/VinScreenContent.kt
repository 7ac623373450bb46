/*
 * Renders the VIN decoder screen body from VinDecoderUiState and switches between the camera
 * scanner and a scrolling form. The form shows the quota, the VIN field with its corrections and
 * error flag, an optional WMI origin banner, and a decode button that calls viewModel.decode. The
 * result area below picks its branch from result.blocked, result.reason and result.profile. Text
 * edits go to the view model through onVinChanged. showScanner is screen-local state: the field's
 * scan icon sets it and the scanner's callbacks clear it.
 */
package app.vin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.accentColor
import app.ui.theme.warningColor
import com.nordedex.congo.R
import com.google.gson.Gson
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * IGNORE is the only constant, so the screen is called as VinScreenContent.IGNORE(...) through the
 * operator invoke.
 */
enum class VinScreenContent {
    IGNORE;

    @Composable
    operator fun invoke(
        innerPadding: PaddingValues,
        showScanner: MutableState<Boolean>,
        viewModel: VinDecoderViewModel,
        uiState: State<VinDecoderUiState>,
        gson: Gson,
        onNavigate: (String) -> Unit,
        context: Context,
    ) {
        // While the scanner is shown, the form is not composed at all. The first two callbacks
        // only close the scanner. A scanned VIN is pushed into the view model before the scanner
        // closes, so the form comes back already holding it.
        if (showScanner.value) {
            VinScanScreen(
                { showScanner.value = false },
                { showScanner.value = false },
                { vin ->
                    viewModel.onVinChanged(vin)
                    showScanner.value = false
                },
            )
        } else {
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                val state = uiState.value
                VinDecodeQuotaLabel(
                    state.quota.used,
                    state.quota.limit,
                    state.quota.freeDecodeAvailable,
                )
                // A non-empty VIN that fails validation and has no suggested corrections is shown as an error.
                val vinInvalid =
                    state.vinInput.isNotEmpty() &&
                        !VinDecoderViewModel.isValid(viewModel.uiState.value.vinInput) &&
                        state.vinCorrections.isEmpty()
                // Example: for a five-character input that isValid rejects and no corrections,
                // vinInvalid is true and the field is flagged. If corrections exist, they appear
                // as supporting text joined by joinToString's default ", " separator, and the
                // error flag stays off.
                OutlinedTextField(
                    value = state.vinInput,
                    onValueChange = viewModel::onVinChanged,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("VIN") },
                    trailingIcon = {
                        IconButton(onClick = { showScanner.value = true }) {
                            Icon(Icons.Filled.QrCodeScanner, contentDescription = stringResource(R.string.vin_qr_choose))
                        }
                    },
                    supportingText = {
                        if (uiState.value.vinCorrections.isNotEmpty()) {
                            Text(uiState.value.vinCorrections.joinToString())
                        }
                    },
                    isError = vinInvalid,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                    singleLine = true,
                )
                Text(stringResource(R.string.vin_scan_free_hint), color = warningColor, fontSize = 12.sp)
                // The banner appears only when a hint exists and its country or manufacturer text
                // is non-blank. A hint with both fields blank shows nothing.
                state.wmiHint?.let { hint ->
                    if (!hint.countryFr.isBlank() || !hint.manufacturer.isBlank()) {
                        WmiOriginBanner(hint)
                    }
                }
                // The button is enabled only when isValid accepts the input and no decode is in
                // progress. While decoding, the label is swapped for a spinner and the button
                // stays disabled, so a second decode cannot start from here.
                Button(
                    onClick = viewModel::decode,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = VinDecoderViewModel.isValid(viewModel.uiState.value.vinInput) && !state.decoding,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = accentColor),
                ) {
                    if (uiState.value.decoding) {
                        CircularProgressIndicator()
                    } else {
                        Text("Décoder le véhicule")
                    }
                }
                // errorMessage is rendered independently of result, so both appear if the state
                // holds both.
                state.errorMessage?.let {
                    Text(it, color = Color(0xFFC62828), fontSize = 13.sp)
                }
                // The order of the when branches matters. Blocked results are matched by reason
                // first, and a profile is rendered only when the result is not blocked. Any other
                // combination, such as a blocked result with another reason or an unblocked result
                // without a profile, falls through to the empty else.
                state.result?.let { result ->
                    when {
                        result.blocked && result.reason == "plan_required" -> {
                            Text(
                                "Décodage de châssis non inclus dans votre plan actuel.",
                                color = warningColor,
                            )
                        }

                        result.blocked && result.reason == "quota_exceeded" -> {
                            Column {
                                Text(
                                    stringResource(
                                        R.string.vin_quota_exhausted,
                                        result.quota.used,
                                        result.quota.limit,
                                    ),
                                    color = warningColor,
                                )
                                // resetAt is parsed as an ISO-8601 instant and formatted as day,
                                // full month name and year in the device locale and time zone. If
                                // parsing fails, runCatching falls back to showing the raw string.
                                result.quota.resetAt?.let { resetAt ->
                                    val humanDate =
                                        runCatching {
                                            DateTimeFormatter
                                                .ofPattern("d MMMM yyyy", Locale.getDefault())
                                                .withZone(ZoneId.systemDefault())
                                                .format(Instant.parse(resetAt))
                                        }.getOrDefault(resetAt)
                                    Text(
                                        stringResource(R.string.vin_quota_reset, humanDate),
                                        color = warningColor,
                                        fontSize = 12.sp,
                                    )
                                }
                                Spacer(Modifier.height(4.dp))
                                Text(
                                    stringResource(R.string.vin_quota_fallback_manual),
                                    color = warningColor,
                                    fontSize = 12.sp,
                                )
                            }
                        }

                        // Cached results render like fresh ones but carry a note that they did not
                        // count against the quota. The third TwoButtonRow argument is true only
                        // when a non-blank source vehicle id exists. OUTLINED_BUTTON checks that
                        // same condition to choose the intelligence route over a form prefill.
                        !result.blocked && result.profile != null -> {
                            if (result.fromLocalCache) {
                                Text("Rechargé depuis le cache local (hors quota).", color = warningColor, fontSize = 12.sp)
                            }
                            VinResultContent(state.vinInput, result)
                            Spacer(Modifier.height(4.dp))
                            TwoButtonRow(
                                { SubmitVehicleAction.BUTTON(result, gson, onNavigate, uiState) },
                                { SubmitVehicleAction.OUTLINED_BUTTON(result, gson, onNavigate, uiState) },
                                !uiState.value.sourceVehicleId.isNullOrBlank(),
                                { viewModel.shareResult(context) },
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
