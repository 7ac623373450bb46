/*
 * A two-argument suspend lambda that runs one of ten effect bodies, chosen by switchIndex: toasts,
 * form fills, scan launches, preference writes, an intelligence request, navigation updates or an
 * animation callback. The secondary constructors only reorder their arguments into the primary
 * one. create() copies the fields into a fresh instance and, for indices 2 to 6, takes the call's
 * argument as the receiver, which is a CoroutineScope or MutablePreferences there. invoke() calls
 * create() and then runs invokeSuspend with a successful Unit. Every branch first calls
 * result.getOrThrow(), so a failed resume rethrows before any effect happens.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.catalog.ui

import android.content.Context
import android.graphics.drawable.AnimatedImageDrawable
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.viewModelScope
import app.chat.ChatViewModel
import app.scan.ScanResultStore
import app.scan.ScanStartAction
import app.storage.BuyingAssessmentRepository
import app.storage.entriesJsonKey
import app.storage.ChatHistoryStorage
import app.storage.DecodedVinEntry
import app.storage.ObdConnectFailureStore
import app.storage.VinDecodeHistoryStorage
import app.view.AppCoroutineScope
import app.vehicle.intelligence.generateIntelligence
import app.vehicle.intelligence.VehicleIntelligenceViewModel
import com.nordedex.congo.data.model.ChatMessage
import com.nordedex.congo.data.model.FormFillAction
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.VehicleModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import r5.k
import app.navigation.n_2
import app.gif.c_2

// Each switchIndex is a separate effect block sharing this class.
internal class ShopEffectLambda private constructor(
    private val switchIndex: Int,
    private val state: Any?,
    private var receiver: Any?,
    private val extra: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Unit>, Any?> {
    /**
     * Passes state, receiver and extra in that order to the primary constructor, with switchIndex
     * last.
     */
    constructor(
        state: State<*>,
        receiver: Any?,
        extra: Any?,
        completion: Continuation<Any?>?,
        switchIndex: Int,
    ) : this(switchIndex, state, receiver, extra, completion)

    /**
     * Builds the same instance as the primary constructor, but the caller supplies receiver first,
     * then extra, then state.
     */
    constructor(
        receiver: Any?,
        extra: Any?,
        state: Any?,
        completion: Continuation<Any?>?,
        switchIndex: Int,
    ) : this(switchIndex, state, receiver, extra, completion)

    // The receiver is supplied later through create().
    constructor(
        extra: Any?,
        state: Any?,
        completion: Continuation<Any?>?,
        switchIndex: Int,
    ) : this(switchIndex, state, null, extra, completion)

    /**
     * Fixes switchIndex at 7: the view model becomes the receiver and the tier State becomes
     * extra, which matches the casts in branch 7.
     */
    constructor(
        viewModel: VehicleIntelligenceViewModel,
        state: State<*>,
        tierState: State<*>,
        completion: Continuation<Any?>?,
    ) : this(7, state, viewModel, tierState, completion)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance on each call means that setting receiver below never changes the instance
        // this method was called on.
        val lambda = ShopEffectLambda(switchIndex, state, receiver, extra, completion as Continuation<Any?>)
        // Only these branches read their receiver from the invocation argument. For the other
        // indices, value is ignored and the receiver given at construction is kept.
        if (switchIndex in 2..6) {
            lambda.receiver = value
        }
        return lambda as Continuation<Unit>
    }

    /**
     * The body runs at once in the caller's frame. The result is Unit, except in branch 2, which
     * returns the Job of its second launch.
     */
    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as ShopEffectLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (switchIndex) {
            // Toasts only when the message State holds a non-null value, then sets toastMessage
            // back to null so the message is consumed once it has been shown.
            0 -> {
                result.getOrThrow()
                (state as State<String?>).value?.let { message ->
                    Toast.makeText(receiver as Context, message, Toast.LENGTH_LONG).show()
                    (extra as ProspectViewModel).toastMessage.value = null
                }
            }
            // Passes a pending FormFillAction to the receiver callback, then clears _formFill so
            // the same action is not applied again.
            1 -> {
                result.getOrThrow()
                state.let { it as State<FormFillAction?> }.value?.let {
                    (receiver as Function1<FormFillAction, Unit>).invoke(it)
                    (extra as ChatViewModel)._formFill.value = null
                }
            }
            2 -> {
                result.getOrThrow()
                // Both launches use UNDISPATCHED, so each ScanStartAction begins in the current
                // frame and runs until its first suspension. They differ only in their final
                // argument, 1 and 2, and the first one always starts before the second.
                val coroutineScope = receiver as CoroutineScope
                val coroutineStart = CoroutineStart.UNDISPATCHED
                coroutineScope.launch(
                    start = coroutineStart,
                    block = ScanStartAction(extra as AppCoroutineScope, state as ScanResultStore, null, 1)
                        as suspend CoroutineScope.() -> Unit,
                )
                return coroutineScope.launch(
                    start = coroutineStart,
                    block = ScanStartAction(extra as AppCoroutineScope, state as ScanResultStore, null, 2)
                        as suspend CoroutineScope.() -> Unit,
                )
            }
            // Writes chat history as a JSON array string of objects with id, role name, content,
            // timestamp and isVoiceInput. An empty list is stored as an empty array, not removed.
            3 -> {
                result.getOrThrow()
                (receiver as MutablePreferences).set(
                    ChatHistoryStorage.messagesKey,
                    JSONArray().also { array ->
                        (state as List<ChatMessage>).forEach { message ->
                            array.put(
                                JSONObject()
                                    .put("id", message.id)
                                    .put("role", message.role.name)
                                    .put("content", message.content)
                                    .put("timestamp", message.timestamp)
                                    .put("isVoiceInput", message.isVoiceInput),
                            )
                        }
                    }.toString(),
                )
            }
            // Serialises the whole list with the repository's Gson instance and replaces whatever
            // was stored under entriesJsonKey.
            4 -> {
                result.getOrThrow()
                (receiver as MutablePreferences).set(
                    entriesJsonKey,
                    (extra as BuyingAssessmentRepository).gson.toJson(state as List<*>),
                )
            }
            5 -> {
                result.getOrThrow()
                val editor = receiver as MutablePreferences
                val key = ObdConnectFailureStore.failuresJsonKey
                // A missing or unparsable stored value counts as an empty history, so the new
                // failure is still written instead of the write failing.
                val raw = editor[key]?.let { value ->
                    runCatching { JSONArray(value) }.getOrNull()
                } ?: JSONArray()
                editor.set(
                    key,
                    JSONArray().apply {
                        // The new failure goes first, followed by the first 29 stored entries, so
                        // at most 30 remain. With 40 stored, indices 0 to 28 are kept.
                        put(extra as JSONObject)
                        // Below the cap, every stored entry survives: with 5 stored, the array
                        // holds 6 after this write.
                        val keptCount = raw.length().coerceAtMost(29)
                        for (i in 0 until keptCount) {
                            put(raw.get(i))
                        }
                    }.toString(),
                )
            }
            // Each DecodedVinEntry becomes an object with vin, decodedAt and payload, where
            // payload holds payloadJson unchanged.
            6 -> {
                result.getOrThrow()
                (receiver as MutablePreferences).set(
                    VinDecodeHistoryStorage.entriesKey,
                    JSONArray().also { array ->
                        (state as List<DecodedVinEntry>).forEach { entry ->
                            array.put(
                                JSONObject()
                                    .put("vin", entry.vin)
                                    .put("decodedAt", entry.decodedAt)
                                    .put("payload", entry.payloadJson),
                            )
                        }
                    }.toString(),
                )
            }
            7 -> {
                result.getOrThrow()
                // Acts only when a model is present and the tier State is not FREE. If either
                // check fails, the branch does nothing.
                state.let { it as State<VehicleModel?> }.value?.takeIf {
                    extra.let { value -> value as State<SubscriptionTier> }.value != SubscriptionTier.FREE
                }?.let { model ->
                    // generateIntelligence launches the fetch in the view model's scope.
                    (receiver as VehicleIntelligenceViewModel).generateIntelligence(false, model)
                }
            }
            8 -> {
                result.getOrThrow()
                // Entries in this set that are neither on the store's back stack nor already in
                // the added list go to onTransitionComplete. An empty set does nothing.
                val getDefaultState = (state as State<Set<k>>).value
                (receiver as n_2).let { store ->
                    extra.let { value -> value as SnapshotStateList<k> }.also { addedModels ->
                        getDefaultState.forEach { entry ->
                            if (entry !in store.backStack.value && entry !in addedModels) {
                                store.onTransitionComplete(entry)
                            }
                        }
                    }
                }
            }
            else -> {
                // Any switchIndex outside 0 to 8 lands here. The c_2 callback gets extra first and
                // state second, and either may be null.
                result.getOrThrow()
                (receiver as AnimatedImageDrawable).registerAnimationCallback(
                    c_2(extra as Function0<Unit>?, state as Function0<Unit>?),
                )
            }
        }
        // Every branch except 2 ends here with Unit, because branch 2 returns its Job directly.
        return Unit
    }
}
