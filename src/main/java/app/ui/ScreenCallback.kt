/*
 * Routes eleven single-argument callbacks through one function type, with kind choosing how the
 * untyped target and argument are cast. Nine kinds perform a side effect and return Unit: they set
 * view-model or Compose state, add list rows, submit a chat transcript, flag a cache, record a
 * refusal, unlock a mutex or launch a report. Kind 0 returns a new EffectDisposer and kind 9 a
 * copied QuoteLine, so only those two results carry a value. A kind paired with the wrong target
 * fails at its cast.
 */
package app.ui

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import app.cache.DiskCache
import app.chat.ChatViewModel
import app.quote.QuoteLine
import app.repository.HelpResource
import app.screens.ItemContentLambda
import app.screens.ListItemAccessor
import app.screens.ServiceRequestViewModel2
import app.storage.CarnetPrefs
import app.ui.maintenance.LoadedState
import app.ui.maintenance.MaintenanceViewModel
import app.ui.report.DtcReportViewModel
import app.work.SuspendAction
import com.nordedex.congo.data.model.DigitalProduct
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class ScreenCallback(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Binds a Mutex to kind 8; the waiter only selects this overload and is not kept.
     */
    constructor(mutex: Mutex, waiter: CancellableContinuation<Unit>) : this(mutex, 8)

    /** The credits sheet's « Valider »: the request goes out with the typed contact, and the sheet shows it sent. */
    fun submit(input: androidx.compose.runtime.MutableState<String>, busy: androidx.compose.runtime.MutableState<Boolean>, sent: androidx.compose.runtime.MutableState<Boolean>) {
        // busy is true only while invoke runs synchronously. If invoke throws, busy stays true and
        // sent stays false.
        busy.value = true
        invoke(input.value)
        sent.value = true
        busy.value = false
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // p1 is ignored, and each call returns a fresh EffectDisposer for the view model.
                val vm = target as ObdScanViewModel
                EffectDisposer(vm, 0)
            }
            1 -> {
                val vm = target as ServiceRequestViewModel2
                vm.selectedVehicleIdFlow.value = p1 as String
                Unit
            }
            2 -> {
                val rating = target as MutableFloatState
                rating.floatValue = p1 as Float
                Unit
            }
            3 -> {
                val product = target as DigitalProduct
                val scope = p1 as LazyListScope
                val compatibility = product.compatibility
                // Adds one lazy row per compatibility entry. The null key makes rows keyed by
                // position, and ListItemAccessor fills the contentType slot; it reads the same
                // list as the item content.
                scope.items(
                    compatibility.size,
                    null,
                    ListItemAccessor(compatibility, 2),
                    composableLambdaInstance(-632812321, true, ItemContentLambda(compatibility, 1)),
                )
                Unit
            }
            4 -> {
                val vm = target as ChatViewModel
                val result = p1 as ActivityResult
                // A cancelled recogniser, missing data or an empty result list submits nothing;
                // only the first transcript is sent.
                if (result.resultCode == Activity.RESULT_OK) {
                    val transcript = result.data?.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS,
                    )?.firstOrNull()
                    if (transcript != null) vm.submitUserMessage(transcript, isQuickReply = false)
                }
                Unit
            }
            5 -> {
                val vm = target as MaintenanceViewModel
                val res = p1 as HelpResource
                val bodyMd = res.bodyMd
                val title = res.title
                val state = vm.mutableState
                val current = state.value
                // Only a loaded screen can show the help panel
                if (current is LoadedState) {
                    state.value = LoadedState.withSelection(current, bodyMd, title)
                }
                Unit
            }
            6 -> {
                val cache = target as DiskCache
                cache.ioFailed = true
                Unit
            }
            7 -> {
                val prefs = target as CarnetPrefs
                val result = p1 as Boolean
                // Only a refusal is recorded, so a grant leaves any earlier flag in place. apply
                // writes the preference asynchronously.
                if (!result) {
                    prefs.prefs.edit().putBoolean("notificationsDeniedAfterCarnet", true).apply()
                }
                Unit
            }
            8 -> {
                val mutex = target as Mutex
                // Unlocks without naming an owner, matching the lock taken for the waiter bound in
                // the secondary constructor.
                mutex.unlock(null)
                Unit
            }
            9 -> {
                // The target is the price itself: a null price clears unitPriceFcfa on the
                // returned copy, and the line passed in is left unchanged.
                val unitPrice = target as Long?
                val line = p1 as QuoteLine
                line.copy(unitPriceFcfa = unitPrice)
            }
            else -> {
                val vm = target as DtcReportViewModel
                val report = p1 as String
                val currentUser = FirebaseAuth.getInstance().currentUser
                // An anonymous sign-in only has the error cleared and sends no report. A signed-in
                // user, or no user at all, launches the report action in the view model's scope.
                if (currentUser != null && currentUser.isAnonymous) {
                    vm.clearError()
                } else {
                    vm.viewModelScope.launch { SuspendAction(28, null, vm, report).invoke(this) }
                }
                Unit
            }
        }
    }
}
