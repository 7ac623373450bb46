/*
 * Packs one of five UI actions into a single zero-argument function object. Each constructor puts
 * its captured states, view model, scope and context into the same seven generic slots plus
 * loadingState, and sets kind to choose the branch. invoke() casts the slots back using the
 * mapping of the constructor that set that kind, and the mapping differs between constructors.
 * Branch 0 writes admin config values, branch 1 launches a product addition and clears the form,
 * and branches 2 to 4 launch coroutines built from the captured auth objects. invoke() returns
 * Unit on every path.
 */
package app.admin

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.m0_2
import androidx.lifecycle.viewModelScope
import app.nav.ReceiverFunction
import app.onboarding.AuthViewModel
import app.ui.LoadLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u1.r7_2

/**
 * Implements () -> Any? so an instance can be passed wherever a plain callback is expected.
 * Because every constructor shares one field set, what a slot holds depends on kind.
 */
class SettingsAction : () -> Any? {
    // Selects which of the captured actions invoke() runs.
    private val kind: Int
    /**
     * These are generic slots, and which value sits in which one depends on the constructor.
     * invoke() must cast with that same mapping, or a ClassCastException is thrown.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Any?
    private val sixth: Any?
    private val seventh: Any?
    private val loadingState: MutableState<Any?>

    /**
     * Kind 0 is the settings save. selectedModel goes into loadingState and the boolean draft map
     * goes into second.
     */
    constructor(
        selectedModel: MutableState<Any?>,
        draft: MutableState<Any?>,
        freeLimit: MutableState<Any?>,
        creditPrice: MutableState<Any?>,
        creditBundle: MutableState<Any?>,
        paymentMode: MutableState<Any?>,
        boolDraft: SnapshotStateMap<String, Any?>,
        viewModel: AdminConfigViewModel,
    ) {
        kind = 0
        first = viewModel
        second = boolDraft
        loadingState = selectedModel
        third = draft
        fourth = freeLimit
        fifth = creditPrice
        sixth = creditBundle
        seventh = paymentMode
    }

    /**
     * Kind 1 is product creation. The price state goes into loadingState and savingState goes into
     * second, even though they are the first and last state parameters.
     */
    constructor(
        viewModel: AdminConfigViewModel,
        newProductPrice: MutableState<Any?>,
        newProductStock: MutableState<Any?>,
        newProductName: MutableState<Any?>,
        newProductDesc: MutableState<Any?>,
        newProductPublic: MutableState<Any?>,
        newProductCategory: MutableState<Any?>,
        savingState: MutableState<Any?>,
    ) {
        kind = 1
        first = viewModel
        loadingState = newProductPrice
        third = newProductStock
        fourth = newProductName
        fifth = newProductDesc
        sixth = newProductPublic
        seventh = newProductCategory
        second = savingState
    }

    /**
     * Kind 2 stores its parameters in slot order as given, with isLoading in loadingState.
     */
    constructor(
        context: Context,
        coroutineScope: CoroutineScope,
        snackbarHostState: r7_2,
        googleFailedMessage: String,
        googleNoTokenMessage: String,
        authViewModel: AuthViewModel,
        onSuccess: () -> Any?,
        isLoading: MutableState<Any?>,
    ) {
        kind = 2
        first = context
        second = coroutineScope
        third = snackbarHostState
        fourth = googleFailedMessage
        fifth = googleNoTokenMessage
        sixth = authViewModel
        seventh = onSuccess
        loadingState = isLoading
    }

    /**
     * Kind 3 keeps verificationId in loadingState, which invoke() reads first to decide whether to
     * launch anything.
     */
    constructor(
        coroutineScope: CoroutineScope,
        verificationId: MutableState<Any?>,
        authViewModel: AuthViewModel,
        onSuccess: () -> Any?,
        snackbarHostState: r7_2,
        context: Context,
        isLoading: MutableState<Any?>,
        otpCode: MutableState<Any?>,
    ) {
        kind = 3
        first = coroutineScope
        loadingState = verificationId
        second = authViewModel
        fifth = onSuccess
        sixth = snackbarHostState
        seventh = context
        third = isLoading
        fourth = otpCode
    }

    /**
     * Kind 4 keeps resendToken, a MutableIntState, in seventh. invoke() reaches this branch
     * through else, so any kind other than 0 to 3 would take the same path.
     */
    constructor(
        coroutineScope: CoroutineScope,
        snackbarHostState: r7_2,
        context: Context,
        authViewModel: ReceiverFunction,
        loadingVin: MutableState<Any?>,
        isLoading: MutableState<Any?>,
        storedPhone: MutableState<Any?>,
        resendToken: MutableIntState,
    ) {
        kind = 4
        first = coroutineScope
        second = snackbarHostState
        fifth = context
        sixth = authViewModel
        loadingState = loadingVin
        third = isLoading
        fourth = storedPhone
        seventh = resendToken
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModel = first as AdminConfigViewModel
                val boolDraft = second as SnapshotStateMap<String, Any?>
                val selectedModel = loadingState
                val draft = third as MutableState<Any?>
                val freeLimit = fourth as MutableState<Any?>
                val creditPrice = fifth as MutableState<Any?>
                val creditBundle = sixth as MutableState<Any?>
                val paymentMode = seventh as MutableState<Any?>
                // Values are written one key at a time in this order. The model text is written as
                // it is, even when empty.
                viewModel.setConfigValue(
                    selectedModel.value as String,
                    "kAiModel",
                )
                // Numeric fields are written only when their text parses as an Int. "25" sets
                // kFreeReportsLimit to 25. "", "2.5" or a number past Int range skips the write,
                // so the earlier value stays.
                val reuseLimit = (freeLimit.value as String).toIntOrNull()
                if (reuseLimit != null) {
                    viewModel.setConfigValue(reuseLimit.toInt(), "kFreeReportsLimit")
                }
                val reuseModel = (creditPrice.value as String).toIntOrNull()
                if (reuseModel != null) {
                    viewModel.setConfigValue(reuseModel.toInt(), "kCreditPrice")
                }
                val reuseCodes = (creditBundle.value as String).toIntOrNull()
                if (reuseCodes != null) {
                    viewModel.setConfigValue(reuseCodes.toInt(), "kCreditBundle")
                }
                viewModel.setConfigValue(
                    paymentMode.value as String,
                    "kPaymentMode",
                )
                // kPaymentEnabled is not passed to the view model here. Instead it is placed in
                // draft as a key/value Pair, and a missing map entry reads as false.
                draft.value = Pair(
                    "kPaymentEnabled",
                    boolDraft["kPaymentEnabled"] as Boolean? ?: false,
                )
                // A missing or null entry in boolDraft becomes false, so a switch never set in the
                // draft writes false.
                viewModel.setConfigValue(
                    boolDraft["kOtpEnabled"] as Boolean? ?: false,
                    "kOtpEnabled",
                )
                viewModel.setConfigValue(
                    boolDraft["kDigitalProductsEnabled"] as Boolean? ?: false,
                    "kDigitalProductsEnabled",
                )
                viewModel.setConfigValue(
                    boolDraft["kSyncPartnersEnabled"] as Boolean? ?: false,
                    "kSyncPartnersEnabled",
                )
            }

            1 -> {
                val viewModel = first as AdminConfigViewModel
                val savingState = second as MutableState<Any?>
                val newProductStock = third as MutableState<Any?>
                val newProductName = fourth as MutableState<Any?>
                val newProductDesc = fifth as MutableState<Any?>
                val newProductPublic = sixth as MutableState<Any?>
                val newProductCategory = seventh as MutableState<Any?>
                val newProductPrice = loadingState
                // Price falls back to 0 when it does not parse: "abc" gives 0L and "1999" gives
                // 1999L. Stock falls back to 0 the same way.
                val value = (newProductPrice.value as String).toLongOrNull()
                val reuseLimit = value ?: 0L
                val reuseModel = (newProductStock.value as String).toIntOrNull()?.let {
                    it.toInt()
                }
                val stock = reuseModel ?: 0
                // A blank name such as "" or "   " ends the action before anything is launched, so
                // every field and savingState keep their values.
                if ((newProductName.value as String).isBlank()) return Unit
                val name = newProductName.value as String
                val desc = newProductDesc.value as String
                val bool = newProductPublic.value as Boolean
                val toDbRecord = newProductCategory.value as String
                // A blank category becomes "general", while a value such as "tools" passes through
                // unchanged.
                val shortLeadingZero = if (toDbRecord.isBlank()) "general" else toDbRecord
                // The addition runs in viewModelScope, not in a screen scope. The form is cleared
                // right after the launch, without waiting for the coroutine to finish.
                viewModel.viewModelScope.launch(
                    block = AddProductCoroutine(viewModel, name, desc, reuseLimit, stock, bool, shortLeadingZero, null),
                )
                newProductName.value = ""
                newProductDesc.value = ""
                newProductPrice.value = ""
                newProductStock.value = ""
                newProductCategory.value = ""
                // The reset sets the public flag back to true and savingState to false.
                newProductPublic.value = true
                savingState.value = false
            }

            2 -> {
                var context = first as Context
                val coroutineScope = second as CoroutineScope
                val snackbarHostState = third as r7_2
                val googleFailedMessage = fourth as String
                val googleNoTokenMessage = fifth as String
                val authViewModel = sixth as AuthViewModel
                val onSuccess = seventh as () -> Any?
                val isLoading = loadingState
                var activity: Activity? = null
                // Unwrap the context until an Activity is found.
                while (true) {
                    // Checking for ContextWrapper first ends the walk at any plain Context. An
                    // Activity is itself a ContextWrapper, so it still reaches the Activity check.
                    // For example, a wrapper around an Activity unwraps once and then stops.
                    if (context !is ContextWrapper) break
                    if (context is Activity) {
                        activity = context as Activity
                        break
                    }
                    context = (context as ContextWrapper).baseContext
                }
                // When no Activity was found, only LoadLambda is launched, with the snackbar host
                // and the failure message. isLoading and onSuccess are not used on this path.
                if (activity == null) {
                    coroutineScope.launch(
                        block = LoadLambda(snackbarHostState, googleFailedMessage, null, 2),
                    )
                } else {
                    // The Activity that was found, both messages, the view model, onSuccess and
                    // isLoading are all handed to m0_2, and the launched coroutine runs that
                    // block.
                    coroutineScope.launch(
                        block = m0_2(
                            activity,
                            googleNoTokenMessage,
                            googleFailedMessage,
                            snackbarHostState,
                            authViewModel,
                            onSuccess,
                            isLoading,
                            null,
                            3,
                        ),
                    )
                }
            }

            3 -> {
                val coroutineScope = first as CoroutineScope
                val authViewModel = second as AuthViewModel
                val onSuccess = fifth as () -> Any?
                val snackbarHostState = sixth as r7_2
                val context = seventh as Context
                val isLoading = third as MutableState<Any?>
                val otpCode = fourth as MutableState<Any?>
                // A null verificationId returns at once, so no coroutine is launched and neither
                // isLoading nor otpCode is touched.
                val verificationId = loadingState.value as String? ?: return Unit
                coroutineScope.launch(
                    block = m0_2(
                        authViewModel,
                        verificationId,
                        onSuccess,
                        snackbarHostState,
                        context,
                        isLoading,
                        otpCode,
                        null,
                        4,
                    ),
                )
            }

            else -> {
                val coroutine = first as CoroutineScope
                val snackbarHost = second as r7_2
                val ctx = fifth as Context
                val vm = sixth as ReceiverFunction
                val loadingVin = loadingState
                val loading = third as MutableState<Any?>
                val phone = fourth as MutableState<Any?>
                val token = seventh as MutableIntState
                // Every captured value, including the phone state and the token state, is passed
                // to m0_2 along with null and 5 as written.
                coroutine.launch(block = m0_2(snackbarHost, ctx, vm, loadingVin, loading, phone, token, null, 5))
            }
        }
        // The early returns in branches 1 and 3 also yield Unit, so callers get Unit whichever
        // branch ran.
        return Unit
    }
}
