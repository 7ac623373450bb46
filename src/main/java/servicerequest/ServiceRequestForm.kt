/*
 * Lays out the request form over state hoisted by the caller, and sends the request through
 * ServiceRequestViewModel. Each field writes straight into its MutableState, and the recap and the
 * submit click read those same values on every recomposition. A click sets isSubmitting and calls
 * submit. When requestState then changes, the effect clears isSubmitting and, on success, pops the
 * back stack.
 */
package servicerequest

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ad.ScreenComposables
import com.nordedex.congo.R
import com.nordedex.congo.data.model.FieldServiceModel
import com.nordedex.congo.data.model.ServiceRequestModel
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CoroutineScope
import vehicles.shortLabel

/** Formulaire de demande : pour qui, quel véhicule, où, et le récapitulatif avant l'envoi. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ServiceRequestForm(
    service: State<FieldServiceModel?>,
    vehicle: VehicleModel?,
    isForMe: MutableState<Boolean>,
    relativeName: MutableState<String>,
    relativePhone: MutableState<String>,
    description: MutableState<String>,
    requestState: State<Result<String>?>,
    isSubmitting: MutableState<Boolean>,
    vehicles: State<List<VehicleModel>>,
    selectedVehicleId: MutableState<String?>,
    defaultVehicleId: State<String?>,
    context: Context,
    selectedDate: MutableState<Long?>,
    dateLabel: MutableState<String>,
    location: MutableState<String>,
    useCurrentLocation: MutableState<Boolean>,
    landmark: MutableState<String>,
    commission: State<Long>,
    scope: CoroutineScope,
    viewModel: ServiceRequestViewModel,
    navController: NavController,
) {
    // Une demande enregistrée ramène à l'écran précédent.
    LaunchedEffect(requestState.value) {
        // The effect restarts whenever requestState changes. A null value means nothing has been
        // sent yet, so the effect stops there.
        val result = requestState.value ?: return@LaunchedEffect
        // Any result, success or failure, ends the submission and re-enables the button, so a
        // failed send can be tried again.
        isSubmitting.value = false
        // Only a success leaves the screen. On failure the form stays and the error line below
        // shows the message.
        if (result.isSuccess) navController.popBackStack()
    }
    // The column scrolls so that the relative's fields, the recap and the button all stay
    // reachable.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = isForMe.value, onCheckedChange = { isForMe.value = it })
            Text("Pour moi")
        }
        // Checking "Pour moi" hides the relative's fields without clearing them. Their values stay
        // in state, but submit drops them through takeUnless.
        if (!isForMe.value) {
            OutlinedTextField(relativeName.value, { relativeName.value = it }, label = { Text("Nom du proche") }, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(relativePhone.value, { relativePhone.value = it }, label = { Text("T\u00e9l\u00e9phone du proche") }, modifier = Modifier.fillMaxWidth())
        }
        // The picker marks the user's own choice and falls back to defaultVehicleId while none has
        // been made. A pick writes only selectedVehicleId.
        ScreenComposables.VehiclePicker(vehicles.value, selectedVehicleId.value ?: defaultVehicleId.value) { selectedVehicleId.value = it }
        // Location and landmark are later joined with ", " after blank values are dropped. For
        // example, "Rue 5" with a blank landmark gives "Rue 5", and "Rue 5" with "école" gives
        // "Rue 5, école".
        OutlinedTextField(location.value, { location.value = it }, label = { Text("Lieu") }, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(landmark.value, { landmark.value = it }, label = { Text("Rep\u00e8re") }, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(description.value, { description.value = it }, label = { Text("Description") }, modifier = Modifier.fillMaxWidth())
        // The service is read once per composition, so the recap and the click use the same value.
        // It is null until the view model has loaded it.
        val current = service.value
        // Before the service loads, the recap gets an empty name and a price of 0.
        ScreenComposables.RecapDialogContent(
            current?.name.orEmpty(), current?.priceFcfa ?: 0L, isForMe.value, relativeName.value, vehicle,
            listOf(location.value, landmark.value).filter { it.isNotBlank() }.joinToString(", "),
            commission.value, "",
        )
        // Text appears only for a failed result. It uses the exception's localized message, or the
        // scan_error string when that message is null.
        requestState.value?.exceptionOrNull()?.let { Text(it.localizedMessage ?: context.getString(R.string.scan_error)) }
        // The button is disabled while a send is in progress, before the service loads, and when a
        // relative is chosen but has a blank name. Its label adds the vehicle's short label when a
        // vehicle is given.
        Button(
            onClick = {
                isSubmitting.value = true
                viewModel.submit(
                    ServiceRequestModel(
                        serviceId = current?.id.orEmpty(),
                        serviceName = current?.name.orEmpty(),
                        servicePriceFcfa = current?.priceFcfa ?: 0L,
                        serviceCategory = current?.category.orEmpty(),
                        forSelf = isForMe.value,
                        thirdPartyName = relativeName.value.takeUnless { isForMe.value },
                        thirdPartyPhone = relativePhone.value.takeUnless { isForMe.value },
                        vehicleId = vehicle?.id,
                        preferredLocation = listOf(location.value, landmark.value).filter { it.isNotBlank() }.joinToString(", "),
                        clientNotes = description.value,
                    ),
                )
            },
            // For a relative, a name is required and the phone optional (app/screens/ServiceRequestScreen's rule).
            enabled = !isSubmitting.value && current != null && (isForMe.value || relativeName.value.isNotBlank()),
            modifier = Modifier.fillMaxWidth(),
        ) { Text(vehicle?.shortLabel()?.let { "Envoyer la demande \u00b7 $it" } ?: "Envoyer la demande") }
    }
}
