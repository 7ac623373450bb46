/*
 * Click handler that launches a request-mode ServiceRequestCoroutine in the given scope with the
 * form's Compose states and nav controller. Each call launches a new coroutine, so two quick
 * clicks submit twice, and the states are read only when that coroutine runs.
 */
package app.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

class SubmitRequestAction(val scope: CoroutineScope, val viewModel: PurchaseRequestViewModel, val forSelfState: MutableState<Boolean>, val thirdNameState: MutableState<String>, val thirdPhoneState: MutableState<String>, val thirdLocationState: MutableState<String>, val selectedVehicleIdState: MutableState<String?>, val thirdPartyProvidesVehicleState: MutableState<Boolean>, val preferredDateState: MutableState<Date?>, val preferredLocationState: MutableState<String>, val contactWhatsAppState: MutableState<Boolean>, val notesState: MutableState<String>, val navController: r5.b0_2) : () -> Unit {
    override fun invoke() {
        scope.launch(block = ServiceRequestCoroutine(viewModel, forSelfState, thirdNameState, thirdPhoneState, thirdLocationState, selectedVehicleIdState, thirdPartyProvidesVehicleState, preferredDateState, preferredLocationState, contactWhatsAppState, notesState, navController))
    }
}
