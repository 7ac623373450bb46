/*
 * Runs one of several suspend blocks chosen by caseId. Each block reads its inputs from the three
 * captured fields, and many also use the receiver handed to invoke. invoke forwards to
 * invokeSuspend, whose when dispatches on caseId, and any id not listed falls to the
 * credit-request branch. The branches bridge Firestore snapshot listeners into producer channels,
 * update home, garage, report and vehicle-check view models, collect snapshot flows and
 * interaction streams, follow WorkManager constraint state, and queue update messages for a store.
 * Every captured value is cast to the type its branch expects, so a mismatched caseId or argument
 * fails with ClassCastException on invocation.
 */
package app.work

import app.vehicle.p0_2
import app.vehicle.w0_2
import android.net.Uri
import android.util.Log
import android.view.InputEvent
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.repository.SnapshotListener
import app.repository.SubscriptionRepository
import app.repository.UserRepository
import app.vin2.VinDecoder
import app.garage.GarageViewModel
import app.home.HomeViewModel
import app.maintenance.MaintenanceOperations
import app.maintenance.MaintenancePlanner
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import app.verification.VehicleCheckViewModel
import app.verification.VehicleMismatch
import com.nordedex.congo.data.model.SubscriptionDoc
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.VehicleModel
import com.google.firebase.firestore.FieldValue
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import l1.u0_2
import app.work.l_2
import pi.d1_2
import u.y0_2
import u1.a3_2
import u1.n3_2
import datastore.internal.f0_2
import y0.a1_2

/**
 * Suspend blocks selected by [caseId]. The block's receiver is passed to [invoke];
 * the values it closes over are held in [captured1], [captured2] and [captured3].
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class SuspendAction : suspend (Any?) -> Any? {
    /**
     * Writes the feedback and a server timestamp onto the report document, then asks the
     * logReportFeedback callable to record it. A failure in either step is logged as a warning and
     * ends the method with Unit. If the Firestore update fails, the callable is never reached.
     */
    private suspend fun saveFeedback(): Any? {
        // For caseId 27, captured3 holds the feedback text, captured2 the report id and captured1
        // the report view model.
        val feedback = captured3 as String
        val reportId = captured2 as String
        val c2 = captured1 as app.ui.report.DtcReportViewModel
        try {
            val tCollection = c2.firestore.collection("ad_dtc_reports").document(reportId)
            // update only changes an existing document: if the report document is missing, the
            // await throws and control goes to the catch.
            tCollection.update(mapOf("userFeedback" to feedback, "feedbackAt" to FieldValue.serverTimestamp())).await()
        } catch (e: Exception) {
            return finishNonBlocking(e)
        }

        try {
            c2.functions.getHttpsCallable("logReportFeedback")
                .call(mapOf("reportId" to reportId, "feedback" to feedback, "source" to "nordedex"))
                .await()
        } catch (e: Exception) {
            return finishNonBlocking(e)
        }

        return Unit
    }

    /**
     * Logs the message and then swallows the exception by returning Unit, so callers can return
     * its result directly as the block's value.
     */
    private fun finishNonBlocking(e: Exception): Unit {
        Log.w("Feedback", "Non bloquant: ${e.message}")
        return Unit
    }

    /**
     * Callers run the block by invoking the instance with the receiver; the receiver is ignored by
     * branches that use only captured values.
     */
    override suspend operator fun invoke(p1: Any?): Any? {
        return invokeSuspend(p1)
    }

    /**
     * The value of the when is the block's result. It is Unit except in branch 3, which returns a
     * ChannelResult, and branch 19, which returns whatever the acknowledgement completes with.
     */
    private suspend fun invokeSuspend(receiver: Any?): Any? {
        return when (caseId) {
            0 -> {
                val future = captured2 as l_2
                // The worker keeps the default getForegroundInfo(), which always throws.
                future.a.h(throw IllegalStateException("Not implemented"))
                Unit
            }
            1 -> {
                val scope = receiver as n2.d0_2
                val viewConfiguration = s2.f_2.A(scope).I
                val ticker = bj.i_2(viewConfiguration)
                w0_2.f(scope, h1.d_2(captured2 as h1.l_2, ticker, captured3 as u0_2, null))
                Unit
            }
            2 -> {
                val scope = receiver as CoroutineScope
                val state = captured2 as State<*>
                snapshotFlow(e1.q_2(state, 5)).collect(app.screens.CaseCollector(2, captured3 as y0.c_2, scope))
                Unit
            }
            3 -> {
                val channel = captured2 as SendChannel<Any?>
                // runCatching also catches a closed channel and cancellation, so these come back
                // as a closed ChannelResult instead of being thrown.
                val sent = runCatching { channel.send(captured3) }
                if (sent.isFailure) {
                    ChannelResult.closed<Unit>(sent.exceptionOrNull())
                } else {
                    ChannelResult.success(Unit)
                }
            }
            4 -> {
                val viewModel = captured2 as HomeViewModel
                val nextOilChange = viewModel.nextOilChangeText
                val hasRecords = viewModel.hasMaintenanceRecords
                // Without a signed-in user the method returns before touching either state, so
                // previous values stay visible.
                val userId = viewModel.auth.currentUser?.uid ?: return Unit
                val vehicleId = captured3 as String?
                val vehicle = viewModel.vehicles.value.firstOrNull { it.id == vehicleId }
                // An unknown or null vehicle id clears both the records flag and the reminder
                // text.
                if (vehicle == null) {
                    hasRecords.value = false
                    nextOilChange.value = null
                    return Unit
                }
                // A failed load is treated as an empty list, so hasRecords becomes false and the
                // prediction runs with no history.
                val records = runCatching {
                    viewModel.maintenanceRepository.getMaintenanceForVehicle(50, vehicle.id, userId)
                }.getOrDefault(emptyList())
                hasRecords.value = records.isNotEmpty()
                val lastKm = MaintenanceOperations.highestMileageByKey(records)
                val lastDates = MaintenanceOperations.latestDoneAtByKey(records)
                // The mileage comes from the last known value, then the current value, then 0. At
                // 0 no services are predicted, item stays null and the text is set to null.
                val mileage = vehicle.lastKnownMileage ?: vehicle.currentMileageKm ?: 0
                val weeklyKm = MaintenancePlanner.averageDailyKm(vehicle.weeklyKmEstimate)
                val items = if (mileage > 0) MaintenancePlanner.predictServices(mileage, lastKm, weeklyKm, lastDates) else emptyList()
                // The nearest oil-related item, otherwise the first item that is not "ok".
                val item = items
                    .filter { it.type == "Vidange huile moteur" || it.type == "Filtre \u00e0 huile" }
                    .minByOrNull { it.kmRemaining }
                    ?: items.firstOrNull { it.status != "ok" }
                var text: String? = null
                if (item != null) {
                    // Example: nextKm 15000 gives "vers 15000 km".
                    val kmText = "vers ${item.nextKm} km"
                    var dateText: String? = null
                    val dueDate = item.estimatedDate
                    if (dueDate != null) {
                        // A formatting failure leaves dateText null, so the sentence is built
                        // without a date.
                        dateText = runCatching {
                            "\u2248 " + SimpleDateFormat("d MMMM", Locale.FRENCH).format(dueDate)
                        }.getOrNull()
                        text = dateText
                    }
                    // An unknown baseline replaces any km or date wording with the prompt to
                    // record the last oil change. Otherwise a status of "dépassé" produces, for
                    // nextKm 15000, "À faire vers 15000 km." or, when a date is known, the same
                    // text with ", " and the date before the period.
                    text = if (!item.baselineKnown) {
                        "Derni\u00e8re vidange non renseign\u00e9e \u2014 notez-la pour un rappel juste."
                    } else {
                        val label = if (item.status == "d\u00e9pass\u00e9") "\u00c0 faire" else "Prochaine vidange"
                        if (text != null) "$label $kmText, $dateText." else "$label $kmText."
                    }
                }
                // Written even when null, so a vehicle with no matching item shows no reminder.
                nextOilChange.value = text
                Unit
            }
            5 -> {
                (captured1 as pf.v_2).a(captured2 as wf.b_2, captured3 as wf.b_2)
                Unit
            }
            6 -> {
                val scope = receiver as n2.d0_2
                val gesture = p0_2(7, captured2 as bi.c_2<*, *>, captured3 as Function2<Any?, Any?, Any?>)
                w0_2.f(scope, sf.e_2(gesture, null))
                Unit
            }
            7 -> {
                val scope = receiver as CoroutineScope
                val collector = captured2 as FlowCollector<Any?>
                val channelFlow = captured3 as qi.c_2
                // Produces the upstream values into a channel and emits them to the collector.
                val capacity = if (channelFlow.b == -3) -2 else channelFlow.b
                val collectBlock = app.tasks.AppCoroutineTask(21, channelFlow, null)
                val channel = ej.d_2.e(capacity, 4, channelFlow.c)
                val producer = oi.p_2(scope.newCoroutineContext(channelFlow.a_3), channel)
                producer.d0(CoroutineStart.ATOMIC, producer, collectBlock)
                pi.o0_2.l(collector, producer, true)
                Unit
            }
            8 -> {
                val spec = captured2 as WorkSpec
                val tracker = captured1 as WorkConstraintsTracker
                val listener = captured3 as OnConstraintsStateChangedListener
                // track combines the flows of the controllers that constrain spec and drops repeats.
                tracker.track(spec).collect { listener.onConstraintsStateChanged(spec, it) }
                Unit
            }
            9 -> {
                val interaction = captured3 as c1.n_2
                val interactions = (captured2 as t1.b_2).i
                // The finally block removes the interaction from the list even when the call
                // throws or the coroutine is cancelled.
                try {
                    (captured1 as t1.i_2).a()
                } finally {
                    interactions.remove(interaction)
                }
                Unit
            }
            10 -> {
                val scope = receiver as CoroutineScope
                (captured2 as c1.k).interactions.collect(app.screens.CaseCollector(7, captured3 as a4.u_2, scope))
                Unit
            }
            11 -> {
                // Runs the captured block with captured2 and then cancels the captured3 scope. If
                // the block throws, the cancellation is skipped.
                val block = captured1 as suspend (Any?) -> Any?
                block(captured2)
                (captured3 as CoroutineScope).cancel(u1.i_2())
                Unit
            }
            12 -> {
                val scope = receiver as CoroutineScope
                // The reference starts empty for each invocation and is shared with the collector
                // together with the scope and the callback.
                val previous = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                val collector = pi.v_2(previous, scope, captured3 as Function2<Any?, Any?, Any?>, 2)
                snapshotFlow(captured2 as () -> Any?).collect(collector)
                Unit
            }
            13 -> {
                val scope = receiver as n3_2
                val block = captured2 as suspend (u1.r_2, n3_2) -> Any?
                block((captured3 as v6.p_2).n as u1.r_2, scope)
                Unit
            }
            14 -> {
                val pair = receiver as Pair<*, *>
                val block = captured2 as suspend (u1.r_2, n3_2, Any?) -> Any?
                block((captured3 as v6.p_2).n as u1.r_2, pair.first as n3_2, pair.second)
                Unit
            }
            15 -> {
                val scope = receiver as CoroutineScope
                // The list is created fresh for each collection and is filled by the collector,
                // not by this branch.
                val interactions = ArrayList<Any?>()
                (captured2 as c1.k).interactions.collect(pi.v_2(interactions, scope, captured3 as a3_2, 3))
                Unit
            }
            16 -> {
                val viewModel = captured2 as GarageViewModel
                // A failed load becomes an empty list, and vehiclesLoaded is still set to true so
                // the screen leaves its loading state.
                val vehicles = (receiver as Result<List<VehicleModel>>).getOrDefault(emptyList())
                viewModel.vehicles.value = vehicles
                viewModel.vehiclesLoaded.value = true
                // Keeps the selected vehicle, else the active one, else the first.
                val selected = vehicles.firstOrNull { it.id == viewModel.selectedVehicleId.value }
                    ?: vehicles.firstOrNull { it.isActive }
                    ?: vehicles.firstOrNull()
                viewModel.selectedVehicle.value = selected
                // With no vehicles, records and reminders are cleared and loadVehicleDetails is
                // not called.
                if (selected == null) {
                    viewModel.records.value = emptyList()
                    viewModel.reminders.value = emptyList()
                    return Unit
                }
                // captured3 is forwarded as the second argument of loadVehicleDetails.
                viewModel.loadVehicleDetails(selected, captured3 as String)
                Unit
            }
            17 -> {
                val viewModel = captured1 as GarageViewModel
                viewModel.vehicleUpdates.updateVehicleInTransaction(captured2 as String, captured3 as String)
                Unit
            }
            18 -> {
                val store = captured3 as v4.w_2
                val collector = receiver as FlowCollector<Any?>
                // The current state is read on the store's own coroutine context before anything
                // is emitted.
                val current = withContext(
                    store.c.coroutineContext,
                    v4.m_2(store, null, 1) as suspend CoroutineScope.() -> Any?,
                ) as v4.e0_2
                // Only one state class emits a value. Another ends the flow without emitting, one
                // rethrows the exception it carries, and one is treated as an internal error.
                when (current) {
                    is v4.c_2 -> collector.emit(current.b)
                    is f0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    is v4.z -> throw current.b
                    is v4.x_2 -> return Unit
                    else -> {}
                }
                // Emits every later state change after the current one.
                val updates = pi.r_2(store.g.b as MutableStateFlow<*>, n8.u_2(2, null, 2))
                val transform = a6.d_2(19, current, null)
                if (collector is d1_2) {
                    throw collector.a
                }
                val emitter = b7.n_2(collector, 5)
                // The BooleanRef is created fresh for each collection, and updates are delivered
                // to the collector through the wrapping emitter.
                updates.collect(pi.v_2(kotlin.jvm.internal.Ref.BooleanRef(), emitter, transform))
                Unit
            }
            19 -> {
                val store = captured2 as v4.w_2
                val scope = receiver as CoroutineScope
                val ack = CompletableDeferred<Any?>()
                // The message bundles the update block, the acknowledgement, a value read from the
                // store and the caller's context.
                val message = v4.y_2(captured3 as suspend (Any?) -> Any?, ack, store.g.q(), scope.coroutineContext)
                val actor = store.k_2
                val sendResult = (actor.c as Channel<Any?>).trySend(message)
                if (sendResult.isClosed) {
                    // A closed channel is turned into an exception so the caller fails at once
                    // instead of waiting on an acknowledgement that nothing will complete.
                    throw sendResult.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                // Fails with IllegalStateException if trySend neither succeeded nor reported a
                // closed channel.
                check(sendResult.isSuccess)
                // Starts the consumer when this is the first pending message.
                if ((actor.d as y0_2).a.getAndIncrement() == 0) {
                    (actor.a_3 as CoroutineScope).launch(
                        block = t9.h_2(13, actor, null) as suspend CoroutineScope.() -> Unit,
                    )
                }
                // Suspends until the acknowledgement is completed and returns its value as the
                // block's result.
                ack.await()
            }
            20 -> {
                val manager = (captured1 as v5.a_2).a
                // captured2 and captured3 are forwarded unchanged to the manager.
                manager.c(captured2 as Uri, captured3 as InputEvent)
                Unit
            }
            21 -> {
                val vehicleId = captured2 as String
                val vin = captured3 as String
                val viewModel = captured1 as VehicleCheckViewModel
                val vehicle = viewModel.vehicleStore.getVehicle(vehicleId)
                if (vehicle != null) {
                    // A null year from the decoder skips the year comparison, so only the chassis
                    // number is checked.
                    val vinYear = VinDecoder.modelYearFromVin(vin)
                    // The comparison ignores case: a stored "abc123" matches a VIN "ABC123".
                    val sameChassis = vehicle.chassisNumber.uppercase(Locale.ROOT) == vin.uppercase(Locale.ROOT)
                    val yearMismatch = vinYear != null && vehicle.year != vinYear
                    // The mismatch is only ever set here, never cleared, and a missing vehicle
                    // leaves it untouched.
                    if (!sameChassis || yearMismatch) {
                        viewModel.mismatch.value = VehicleMismatch(vehicleId, vin, vinYear, vehicle.chassisNumber, vehicle.year)
                    }
                }
                Unit
            }
            22 -> {
                val deferreds = captured1 as ArrayList<Deferred<Any?>>
                // If any deferred fails, awaitAll throws, so the next call is skipped and the
                // CompletableDeferred is never completed.
                deferreds.awaitAll()
                (captured2 as wf.h_2).d.g(null)
                (captured3 as CompletableDeferred<Unit>).complete(Unit)
                Unit
            }
            23 -> {
                val scope = receiver as ProduceStateScope<Any?>
                val source = captured2 as a1_2
                snapshotFlow(x0.i_2(source, 0)).collect(pi.v_2(scope, source, captured3 as State<*>, 4))
                Unit
            }
            24 -> {
                val repository = captured3 as SubscriptionRepository
                val userId = captured2 as String
                val producer = receiver as ProducerScope<SubscriptionTier>
                // A blank user id sends FREE once and closes the channel without registering a
                // listener.
                if (userId.isBlank()) {
                    producer.trySend(SubscriptionTier.FREE)
                    producer.close()
                } else {
                    val reference = repository.firestore.collection("subscriptions").document(userId)
                    // Sends the tier the subscription document resolves to, else the one read from ad_users.
                    val registration = reference.addSnapshotListener { snapshot, _ ->
                        val resolved = SubscriptionRepository.resolveTier(runCatching { snapshot?.toObject(SubscriptionDoc::class.java) }.getOrNull())
                        // The fallback read runs in its own coroutine inside the producer, so the
                        // listener callback never suspends.
                        if (resolved != null) producer.trySend(resolved) else producer.launch { producer.trySend(repository.fetchUserTier(userId)) }
                    }
                    // awaitClose keeps the producer open until the channel is closed or cancelled,
                    // then removes the Firestore listener.
                    producer.awaitClose { registration.remove() }
                }
                Unit
            }
            25 -> {
                val repository = captured3 as UserRepository
                val userId = captured2 as String
                val producer = receiver as ProducerScope<Any?>
                // A blank user id sends a single null and closes the channel without registering a
                // listener.
                if (userId.isBlank()) {
                    producer.trySend(null)
                    producer.close()
                } else {
                    val registration = repository.userDocument(userId)
                        .addSnapshotListener(SnapshotListener(producer, SnapshotListener.KIND_USER))
                    producer.awaitClose { registration.remove() }
                }
                Unit
            }
            26 -> {
                val repository = captured3 as x8.VehicleRepository
                val userId = captured2 as String
                val producer = receiver as ProducerScope<Result<List<Any?>>>
                // A blank user id sends a successful empty list, so collectors see no vehicles
                // rather than a failure.
                if (userId.isBlank()) {
                    producer.trySend(Result.success(emptyList()))
                    producer.close()
                } else {
                    // The query matches only vehicles whose userId field equals the id, and
                    // results reach the channel through SnapshotListener with KIND_VEHICLE.
                    val registration = repository.vehiclesCollection().whereEqualTo("userId", userId)
                        .addSnapshotListener(SnapshotListener(producer, SnapshotListener.KIND_VEHICLE))
                    producer.awaitClose { registration.remove() }
                }
                Unit
            }
            27 -> saveFeedback()
            else -> {
                // Any caseId not listed above, including a negative one, runs this credit-request
                // branch.
                val repository = captured2 as app.ui.report.DtcReportViewModel
                val phone = captured3 as String
                // A failed credit request is ignored; the paywall is closed either way.
                runCatching { repository.creditRequestRepository.requestCredits(phone) }
                // clearError runs after the request whether the request succeeded or failed.
                repository.clearError()
                Unit
            }
        }
    }

    /**
     * Chooses the branch in invokeSuspend. Values outside 0 to 27 all select the final branch.
     */
    val caseId: Int
    /**
     * Each captured field is untyped, and its meaning depends entirely on caseId. The same slot
     * holds a view model in one branch and a string or scope in another.
     */
    val captured1: Any?
    val captured2: Any?
    val captured3: Any?

    constructor(caseId: Int, captured1: Any?, captured2: Any?, captured3: Any?) {
        this.caseId = caseId
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }
}
