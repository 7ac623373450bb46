/*
 * Renders a scrollable form for requesting a field service, where the caller owns all state: each
 * editable input is a MutableState this screen writes into, and the service, vehicle list, default
 * vehicle, referral code and submitting flag are read-only State supplied from outside. Nothing
 * but a spinner is drawn until the service model is loaded. After that, sections for who the
 * request is for, the vehicle, preferences, a summary and two actions are composed in that order.
 * The isForMe and isThirdParty flags decide which fields appear and what the summary receives.
 * Submitting launches in the caller's scope, calls viewModel.submitRequest with the current values
 * and then pops the back stack.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.nordedex.congo.R
import com.nordedex.congo.data.model.FieldServiceModel
import com.nordedex.congo.data.model.VehicleModel
import components.ScreenSectionTitle
import components.ServiceRequestSummary
import components.VehicleSelector
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The vehicle parameter feeds only the summary and the share action. The user's pick lives in
 * selectedVehicle, so the two can differ.
 */
@Composable
fun ServiceRequestScreen(
    service: State<FieldServiceModel?>,
    vehicle: VehicleModel?,
    isForMe: MutableState<Boolean>,
    relativeName: MutableState<String>,
    relativePhone: MutableState<String>,
    relativeWhatsapp: MutableState<String>,
    referralCode: State<String>,
    isThirdParty: MutableState<Boolean>,
    vehicleList: State<List<VehicleModel>>,
    selectedVehicle: MutableState<String?>,
    defaultVehicle: State<String?>,
    context: Context,
    preferredDate: MutableState<Long?>,
    preferredDateLabel: MutableState<String>,
    address: MutableState<String>,
    sendByWhatsApp: MutableState<Boolean>,
    notes: MutableState<String>,
    isSubmitting: State<Boolean>,
    scope: CoroutineScope,
    viewModel: ServiceRequestViewModel,
    navController: NavController
) {
    // The value is read once into a local so the null check below smart-casts it and the rest of
    // the body can use it as non-null.
    val serviceModel = service.value

    // Le service n'est pas encore chargé
    if (serviceModel == null) {
        // The early return means no section and no submit button exist until the service arrives.
        // The spinner is emitted outside the Column, so it gets no scrolling or fill.
        CircularProgressIndicator(modifier = Modifier.padding(24.dp))
        return
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        // ── IDENTITÉ ──────────────────────────────────────────────────────────
        ScreenSectionTitle(R.string.service_request_section_who)

        // Radio buttons : Pour moi / Pour un proche
        Row(modifier = Modifier.selectable(selected = isForMe.value, onClick = { isForMe.value = true })) {
            // Both the Row and the RadioButton assign true rather than toggling, so tapping either
            // one while it is already selected leaves the state unchanged.
            RadioButton(selected = isForMe.value, onClick = { isForMe.value = true })
            Text(
                text     = stringResource(R.string.service_request_for_me),
                modifier = Modifier.padding(start = 8.dp)
            )
        }
        Row(modifier = Modifier.selectable(selected = !isForMe.value, onClick = { isForMe.value = false })) {
            RadioButton(selected = !isForMe.value, onClick = { isForMe.value = false })
            Text(
                text     = stringResource(R.string.service_request_for_relative),
                modifier = Modifier.padding(start = 8.dp)
            )
        }

        // The relative fields disappear when "for me" is chosen, but their values stay in state
        // and are still passed to submitRequest.
        if (!isForMe.value) {
            OutlinedTextField(
                value         = relativeName.value,
                onValueChange = { relativeName.value = it },
                modifier      = Modifier.fillMaxWidth(),
                label         = { Text("Nom et prénom du proche") }
            )

            OutlinedTextField(
                value         = relativePhone.value,
                onValueChange = { relativePhone.value = it },
                modifier      = Modifier.fillMaxWidth(),
                label         = { Text("Téléphone du proche") }
            )

            // Numéro WhatsApp du proche
            OutlinedTextField(
                value         = relativeWhatsapp.value,
                onValueChange = { relativeWhatsapp.value = it },
                modifier      = Modifier.fillMaxWidth(),
                label         = { Text("Numéro WhatsApp du proche") }
            )

            // The referral code is shown only in this relative branch. The summary below receives
            // it regardless of the choice.
            Text(
                text       = stringResource(R.string.service_request_referral_code, referralCode.value),
                color      = Color(0xFFFF6B00),
                fontSize   = 12.sp,
                fontWeight = FontWeight.Bold
            )
            // The commission line is skipped for zero or negative amounts. Otherwise the amount is
            // formatted with French digit grouping, so 25000 appears as 25 000 with a space
            // separator.
            if (serviceModel.commissionAmount > 0L) {
                val formattedCommission = NumberFormat.getNumberInstance(Locale.FRANCE)
                    .format(serviceModel.commissionAmount)
                Text(
                    text     = stringResource(R.string.service_request_commission, formattedCommission),
                    color    = Color(0xFF2E7D32),
                    fontSize = 11.sp
                )
            }
        }

        // ── VÉHICULE ──────────────────────────────────────────────────────────
        ScreenSectionTitle(R.string.service_request_section_vehicle)

        if (!isForMe.value) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Unlike the other radios, this one flips the flag, so it behaves like a checkbox.
                // The flag keeps its value when isForMe turns true. The vehicle section and the
                // summary only act on it together with !isForMe, while submitRequest receives it
                // raw.
                RadioButton(selected = isThirdParty.value, onClick = { isThirdParty.value = !isThirdParty.value })
                Text(
                    text     = stringResource(R.string.service_request_third_party_vehicle),
                    modifier = Modifier.padding(start = 4.dp),
                    fontSize = 12.sp
                )
            }
        }

        // ── Vehicle selector ──────────────────────────────────────────────────
        if (!isForMe.value && isThirdParty.value) {
            // Appel par un proche pour un autre propriétaire : pas besoin de sélectionner un véhicule
            Text(
                text     = stringResource(R.string.service_request_vehicle_by_third),
                color    = Color(0xFF5A6B7D),
                fontSize = 12.sp
            )
        } else {
            // When the user has not picked a vehicle, the default plate is shown as selected, but
            // only an explicit pick is written back. submitRequest therefore receives null for
            // selectedVehicle until the user chooses one.
            val effectiveSelected = selectedVehicle.value ?: defaultVehicle.value
            VehicleSelector(
                vehicles         = vehicleList.value,
                selectedPlate    = effectiveSelected,
                onVehicleChanged = { selectedVehicle.value = it }
            )
        }

        // ── PRÉFÉRENCES ───────────────────────────────────────────────────────
        ScreenSectionTitle(R.string.service_request_section_preferences)

        // The picker is given both the timestamp state and the label state. The button text shows
        // whatever label is current.
        OutlinedButton(
            onClick  = { showPreferredDatePicker(context, preferredDate, preferredDateLabel) },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(preferredDateLabel.value)
        }

        OutlinedTextField(
            value         = address.value,
            onValueChange = { address.value = it },
            modifier      = Modifier.fillMaxWidth(),
            label         = { Text("Adresse") }
        )

        // Contact préféré : WhatsApp ou appel
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // This follows the same set-not-toggle pattern as the "for me" radios: exactly one of
            // the two contact options reads as selected at any time.
            Row(modifier = Modifier.selectable(selected = sendByWhatsApp.value, onClick = { sendByWhatsApp.value = true })) {
                RadioButton(selected = sendByWhatsApp.value, onClick = { sendByWhatsApp.value = true })
                Text(
                    text     = stringResource(R.string.service_request_whatsapp),
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
            Row(modifier = Modifier.selectable(selected = !sendByWhatsApp.value, onClick = { sendByWhatsApp.value = false })) {
                RadioButton(selected = !sendByWhatsApp.value, onClick = { sendByWhatsApp.value = false })
                Text(
                    text     = stringResource(R.string.service_request_call),
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }

        // Setting minLines and maxLines to the same value fixes the comment box at three lines
        // tall.
        OutlinedTextField(
            value         = notes.value,
            onValueChange = { notes.value = it },
            modifier      = Modifier.fillMaxWidth(),
            label         = { Text("Commentaire") },
            maxLines      = 3,
            minLines      = 3
        )

        // Le véhicule n'est pas transmis quand il appartient à un tiers, ni la commission quand c'est pour moi
        ServiceRequestSummary(
            serviceModel.name,
            serviceModel.priceFcfa,
            isForMe.value,
            relativeName.value,
            if (!isForMe.value && isThirdParty.value) null else vehicle,
            address.value,
            if (!isForMe.value) serviceModel.commissionAmount else 0L,
            referralCode.value
        )

        // The button is disabled while a submission is running. When the request is for a
        // relative, a non-blank name is also required. For example, isForMe false with a name of "
        // " gives false. Phone, WhatsApp and address are never checked here.
        val submitEnabled = !isSubmitting.value && (isForMe.value || relativeName.value.isNotBlank())

        Button(
            onClick  = {
                scope.launch {
                    // submitRequest is awaited inside the caller's coroutine scope, so navigation
                    // happens only after it returns. If it throws, popBackStack is not reached.
                    viewModel.submitRequest(
                        isForMe          = isForMe.value,
                        relativeName     = relativeName.value,
                        relativePhone    = relativePhone.value,
                        relativeWhatsapp = relativeWhatsapp.value,
                        selectedVehicle  = selectedVehicle.value,
                        isThirdParty     = isThirdParty.value,
                        preferredDate    = preferredDate.value,
                        address          = address.value,
                        sendByWhatsApp   = sendByWhatsApp.value,
                        notes            = notes.value
                    )
                    navController.popBackStack()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled  = submitEnabled,
            colors   = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF6B00))
        ) {
            // While submitting, the label is replaced by a small spinner. The button is also
            // disabled at that point by submitEnabled.
            if (isSubmitting.value) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp))
            } else {
                Text("Confirmer ma demande")
            }
        }

        // Sharing always passes the vehicle parameter, even in the third-party case where the
        // summary receives null instead.
        OutlinedButton(
            onClick  = { shareServiceRequest(context, serviceModel, vehicle, referralCode.value) },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Partager")
        }

        // Extra space after the last button lets it scroll clear of the bottom edge.
        Spacer(Modifier.height(16.dp))
    }
}
