/*
 * Dispatches one no-argument click handler to one of ten branches chosen by the kind tag, reading
 * four untyped captured slots. Each branch casts the slots back to the types it expects, so
 * callers must fill them in the order that branch reads. The two secondary constructors put their
 * first MutableState into captured3 and the second into captured1 or captured2. Some branches only
 * write Compose state, while others launch coroutines on a supplied scope or a viewModelScope and
 * hand the captured values to SuspendBlock with a numeric tag.
 */
package app.ui

import admin.ui.DismissLambda
import admin.ui.SettingsViewModel
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.lifecycle.viewModelScope
import app.common.SuspendBlock
import app.location.Country
import app.onboarding.AuthViewModel
import app.onboarding.SignInSuspendLambda
import share.ShareUiHelpers
import com.nordedex.congo.data.model.FieldServiceModel
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import r5.b0_2
import app.activation.PhoneVerificationViewModel

/** Runners for screen event handlers.  kind selects the branch. */
@OptIn(ExperimentalMaterial3Api::class)
class ScreenActionRunner(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val kind: Int
) : () -> Unit {

    // The first state goes to the last slot, the second state to the second slot.
    constructor(
        captured0: Any?,
        state: MutableState<*>,
        state1: MutableState<*>,
        captured2: Any?,
        kind: Int
    ) : this(
        captured0 = captured0,
        captured1 = state1,
        captured2 = captured2,
        captured3 = state,
        kind = kind
    )

    // The first state goes to the last slot, the second state to the third slot.
    internal constructor(
        scope: CoroutineScope,
        owner: SignInSuspendLambda,
        state: MutableState<*>,
        state1: MutableState<*>,
        kind: Int
    ) : this(
        captured0 = scope,
        captured1 = owner,
        captured2 = state1,
        captured3 = state,
        kind = kind
    )

    /**
     * A slot holding the wrong class fails at its cast with ClassCastException, but generic casts
     * such as MutableState<Boolean> are unchecked and only fail later, when a value is read as the
     * wrong type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val scope = captured0 as CoroutineScope
                val sheetState = captured1 as SheetState
                val sheetHost = captured2 as SheetState
                val showSheet = captured3 as MutableState<Boolean>
                // The completion handler runs after the launched block ends, whether it ends
                // normally, fails or is cancelled, and clears showSheet only when the second
                // SheetState reports that it is not visible.
                scope.launch { SheetStateLambda(sheetState, 0)(this) }
                    .invokeOnCompletion { if (!sheetHost.isVisible) showSheet.value = false }
            }
            1 -> {
                val context = captured0 as Context
                val service = captured1 as FieldServiceModel?
                val vehicle = captured2 as VehicleModel?
                val affiliateCode = captured3 as State<String?>
                // Service and vehicle may be null, and the affiliate code is read when the click
                // happens, so the latest state value is used.
                ShareUiHelpers.shareServiceViaWhatsApp(context, service, vehicle, affiliateCode.value)
            }
            2 -> {
                val viewModel = captured0 as SettingsViewModel
                val menuExpanded = captured3 as MutableState<Boolean>
                val loggingOut = captured1 as MutableState<Boolean>
                val onLoggedOut = captured2 as () -> Unit
                // The menu closes on every click, even when a logout is already running.
                menuExpanded.value = false
                // loggingOut blocks a second launch from repeated clicks; this branch never clears
                // it but passes it to DismissLambda together with the callback.
                if (!loggingOut.value) {
                    loggingOut.value = true
                    val onFinished = DismissLambda(onLoggedOut, loggingOut, 0)
                    viewModel.viewModelScope.launch(block = SuspendBlock(viewModel, onFinished, null, 11))
                }
            }
            3 -> {
                // The chosen country is stored and both Boolean flags are cleared.
                val country = captured0 as Country
                (captured3 as MutableState<Country>).value = country
                (captured1 as MutableState<Boolean>).value = false
                (captured2 as MutableState<Boolean>).value = false
            }
            4 -> {
                val scope = captured0 as CoroutineScope
                val signIn = captured1 as SignInSuspendLambda
                // Email comes from captured3 and password from captured2, matching the internal
                // constructor, which puts its first state last.
                val email = captured3 as MutableState<String>
                val password = captured2 as MutableState<String>
                scope.launch(block = SuspendBlock(signIn, email, password, null, 17))
            }
            5 -> {
                val scope = captured0 as CoroutineScope
                val signIn = captured1 as SignInSuspendLambda
                val email = captured3 as MutableState<String>
                val password = captured2 as MutableState<String>
                // This branch reads the same inputs as kind 4; only the SuspendBlock tag differs,
                // 18 instead of 17.
                scope.launch(block = SuspendBlock(signIn, email, password, null, 18))
            }
            6 -> {
                val navController = captured0 as b0_2
                val step = captured1 as MutableIntState
                val items = captured2 as State<List<*>>
                val showForm = captured3 as MutableState<Boolean>
                // At step 3 a press moves to step 2. Only at step 0 does the screen leave: it
                // hides the form when items exist, or calls popBackStack when the list is empty.
                if (step.intValue == 0) {
                    if (items.value.isNotEmpty()) {
                        showForm.value = false
                    } else {
                        navController.popBackStack()
                    }
                } else {
                    step.intValue = step.intValue - 1
                }
            }
            7 -> {
                val onSubmit = captured0 as TopicSubmitCallback
                val selectedTopic = captured3 as State<String>
                val details = captured1 as State<String>
                val mileageInput = captured2 as State<String>
                // Mileage "120" gives 120, while "", "12a" or " 120" give null, because
                // toIntOrNull does not trim.
                onSubmit.invoke(selectedTopic.value, details.value, mileageInput.value.toIntOrNull())
            }
            8 -> {
                // Both callbacks return Any?, and their results are ignored.
                val client = captured0 as PhoneVerificationViewModel
                val onDismiss = captured1 as () -> Any?
                val onSignedOut = captured2 as () -> Any?
                val authViewModel = captured3 as AuthViewModel
                // Order is kept: the phone verification is reset first, then both callbacks, and
                // the view model sign-out last.
                client.reset()
                onDismiss()
                onSignedOut()
                authViewModel.signOut()
            }
            else -> {
                // This branch runs for any kind not matched above, negatives included.
                val onSend = captured0 as ScreenCallback
                val sending = captured3 as MutableState<Boolean>
                val phone = captured1 as State<String>
                val sent = captured2 as MutableState<Boolean>
                sending.value = true
                val value = phone.value
                // A blank phone such as "  " is sent as null; any other text is passed unchanged,
                // without trimming.
                onSend.invoke(if (!value.isBlank()) value else null)
                // These writes run once onSend returns; if onSend throws, sending stays true and
                // sent is not set.
                sending.value = false
                sent.value = true
            }
        }
    }
}
