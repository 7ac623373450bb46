/*
 * Bundles many unrelated suspend bodies into one callable object. The constructor stores a
 * receiver, an argument and an integer kind, and invoking the object dispatches on that kind to
 * one private method. Each branch casts the stored receiver, the stored argument or the call-time
 * scope argument to the types its body expects, so a kind paired with the wrong payload fails with
 * a ClassCastException at the cast. The bodies cover Compose state production, flow collection,
 * Bluetooth scanning and connection, Firebase callable functions, an OkHttp login handoff and
 * view-model state updates. Most bodies return Unit, and a few return a value that reaches the
 * caller only through invokeSuspend.
 */
package app.tasks

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.withFrameNanos
import app.activation.LicenseActivationUiState
import app.activation.PhoneVerificationViewModel
import app.ai.FunctionsCloudAiService
import app.ai.sanitizeAnalysisResult
import app.ai.toPayloadMap
import app.carnet.CarnetQrViewModel
import app.carnet.qr.CarnetQrPayloadBuilder.buildQrPayload
import app.handoff.ErrorState
import app.handoff.LoginSuccess
import app.handoff.LoginViewModel
import app.locale.LocaleBootstrap
import app.belretec.BelreTecFormViewModel
import app.belretec.BelreTecUiState
import app.belretec.BelreTecViewModel
import app.target.Target
import ads.ScreenComposables
import app.util.AppUtils
import com.nordedex.congo.R
import app.maintenance.BleScanCallback
import app.maintenance.LivePollConfig
import app.maintenance.ObdConnection
import app.maintenance.ObdFailed
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.di.FcmRegistrationEntryPoint
import com.nordedex.congo.service.NordeDexFirebaseMessagingService
import com.nordedex.congo.service.ai.AiAnalysisRequest
import com.nordedex.congo.service.ai.DtcAnalysisResult
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.EntryPointAccessors
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Suspend task; [taskId] selects which body [invoke] runs.
 */
class AppCoroutineTask(
    private val receiver: Any?,
    private val arg: Any?,
    completion: kotlin.coroutines.Continuation<*>?,
    private val taskId: Int
) : suspend (Any?) -> Unit {
    /**
     * This secondary constructor sets receiver to null, so it suits only kinds whose branch never
     * casts receiver, such as 7, 11, 20 or 23.
     */
    constructor(taskId: Int, arg: Any?, completion: kotlin.coroutines.Continuation<*>?) : this(null, arg, completion, taskId)

    /**
     * The result of invokeSuspend is dropped here, so callers that need the value of kinds 4, 8, 9
     * or 16 must call invokeSuspend directly.
     */
    override suspend fun invoke(scope: Any?) { invokeSuspend(scope) }

    /** Runs the body [taskId] selects and returns its result (kinds 8 and 9 return the analysis and the reply). */
    suspend fun invokeSuspend(scope: Any?): Any? = when (taskId) {
        // The call-time scope argument is read only by kinds 5, 7, 13, 14 and 21 to 25, as a
        // producer, a state scope, a collector, a coroutine scope or a plain value; the other
        // kinds use receiver and arg only.
        0 -> runSwitchTask(receiver as i1.j, arg as aj.l_2)
        1 -> runCarnetQr(receiver as CarnetQrViewModel, arg as VehicleModel)
        2 -> runIngestIntervention(receiver as NordeDexFirebaseMessagingService, arg as Map<String, String>)
        3 -> {
            (receiver as ObdConnection).pollLive(arg as LivePollConfig)
            Unit
        }
        4 -> runConnect(receiver as String, arg as ObdConnection)
        5 -> runLeScan(scope as ProducerScope<Any?>, arg as ObdConnection)
        6 -> runCollectState(receiver as Flow<*>, arg as ProduceStateScope<Any?>)
        7 -> runWifiPoll(arg as Context, scope as ProduceStateScope<Any?>)
        8 -> runAnalyze(receiver as FunctionsCloudAiService, arg as AiAnalysisRequest)
        9 -> runAiChat(receiver as String, arg as FunctionsCloudAiService)
        10 -> runSwitchCoroutine(receiver as n2.d0_2, arg as n1.e0_2)
        11 -> runLoadSignal(arg as BelreTecViewModel)
        12 -> runSubmitSignal(receiver as BelreTecFormViewModel, arg as BelreTecUiState)
        13 -> runLaunchDispatch(scope as n2.d0_2, arg as l1.q_2)
        14 -> runDispatchLoading(scope as n2.d0_2, arg as l1.u0_2)
        15 -> runHandoff(receiver as LoginViewModel, arg as String)
        16 -> runRender(receiver as p7.q_2, arg as d8.f_2)
        17 -> runMirrorState(receiver as pf.v_2, arg as MutableState<*>)
        18 -> runPosition(receiver as pf.v_2, arg as uf.l_2)
        19 -> runBubbleAnim(receiver as suspend (uf.d_2, Float) -> Any?, arg as uf.d_2)
        20 -> runLocale(arg as LocaleBootstrap)
        21 -> runFlowCollect(scope as ProducerScope<Any?>, arg as qi.c_2)
        22 -> runFlowEmit(scope as FlowCollector<Any?>, arg as qi.d_2)
        23 -> runEmitValue(scope, arg as FlowCollector<Any?>)
        24 -> runFrameLoop(scope as CoroutineScope, arg as r3.s_2)
        25 -> observeState(scope as ProducerScope<Any?>, arg as s6.c_2)
        26 -> sendRequest(receiver as PhoneVerificationViewModel, arg as LicenseActivationUiState)
        27 -> resetScrollOffset(receiver as kg.f1_2, arg as y0.h_2)
        // Every id above 28 or below 0 reaches the final branch, which collects a SharedFlow until
        // cancelled.
        28 -> disposeComposition(receiver as Recomposer, arg as View)
        else -> runCollectDefault(receiver as SharedFlow<*>, arg as t2.r1)
    }

    private suspend fun observeState(scope: ProducerScope<Any?>, controller: s6.c_2): Any {
        val listener = s6.b_2(controller, scope)
        val tracker = controller.a
        // The add, the first-listener check and the initial read all happen under the lock on
        // tracker.d, so two registrations here cannot both see a size of 1.
        synchronized(tracker.d) {
            // add returns false for a listener already in the set, and then nothing is delivered.
            if ((tracker.f as LinkedHashSet<Any?>).add(listener)) {
                // The first listener reads the initial state and starts tracking.
                if ((tracker.f as LinkedHashSet<Any?>).size == 1) {
                    tracker.e = tracker.e()
                    m6.r_2.d().a(t6.f_2.a, tracker.javaClass.simpleName + ": initial state = " + tracker.e)
                    tracker.h()
                }
                // Every newly added listener, first or not, receives the cached tracker.e at once.
                listener.a(tracker.e)
            }
        }
        // awaitClose keeps the producer open until it is closed or cancelled, and then runs the
        // handler built from this controller and listener.
        scope.awaitClose(a2.b_2(13, controller, listener))
        return Unit
    }

    private suspend fun sendRequest(viewModel: PhoneVerificationViewModel, state: LicenseActivationUiState): Any {
        // The repository reports failure as a Result value rather than by throwing, so both
        // outcomes are handled below.
        val result = viewModel.licenseRepository.requestLicenseAssistance(state.selectedPlan, state.billingPeriod, state.whatsappE164)
        // Success and failure are mutually exclusive, and both paths clear busy. On failure
        // the error text may be null.
        result.onSuccess { response ->
            viewModel._uiState.update {
                // copy keeps every other field, so only the step, busy flag, reference and
                // alreadyOpen change.
                it.copy(
                    step = "request_sent",
                    busy = false,
                    reference = response.reference,
                    alreadyOpen = response.alreadyOpen,
                )
            }
        }
        result.exceptionOrNull()?.let { error ->
            viewModel._uiState.update { it.copy(busy = false, error = error.message) }
        }
        return Unit
    }

    private suspend fun resetScrollOffset(holder: kg.f1_2, spec: y0.h_2): Any {
        y0.c_2.b(holder.c as y0.c_2, 0.0f, spec)
        return Unit
    }

    private suspend fun disposeComposition(recomposer: Recomposer, view: View): Any {
        try {
            // join suspends until the recomposer finishes, and the finally block still runs if
            // this coroutine is cancelled while it waits.
            recomposer.join()
        } finally {
            // The composition-context tag is cleared only when t2.v2_2.b returns this very
            // recomposer, compared by identity; otherwise the view is left as it is.
            if (t2.v2_2.b(view) === recomposer) {
                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
        }
        return Unit
    }

    private suspend fun runSwitchTask(node: i1.j, boundsProvider: aj.l_2): Any {
        // If the lookup yields null, node.C is used instead.
        val parent = node.h(i1.c_2.a) as i1.d_2? ?: node.C
        // Coordinates are used only when l() returns true; otherwise the call is skipped and Unit
        // is returned.
        val coordinates = node.D?.takeIf { it.l() }
        if (coordinates != null) {
            parent.l0(coordinates, boundsProvider)
        }
        return Unit
    }

    private suspend fun runCarnetQr(viewModel: CarnetQrViewModel, vehicle: VehicleModel): Any {
        val state = viewModel._uiState
        // Loading starts and any earlier error is cleared before the fetch, so an old error is not
        // shown while loading.
        state.value = state.value.copy(isLoading = true, error = null)
        try {
            viewModel.fetchRemoteConfig()
            // When no user is signed in, uid is the empty string.
            val uid = FirebaseAuth.getInstance().currentUser?.uid ?: ""
            // The vehicle's own userId wins when it is not blank. For example, a userId of "  "
            // falls back to the current uid.
            val vehicleOwnerId =
                if (!vehicle.userId.isBlank()) vehicle.userId
                else uid
            val entries = viewModel.maintenanceRepository.getMaintenanceForVehicle(5, vehicle.id, vehicleOwnerId)
            val payload = buildQrPayload(vehicle, entries)
            // The payload is set and loading cleared in one copy, so observers see both changes
            // together.
            state.value = state.value.copy(payload = payload, isLoading = false)
        } catch (e: Exception) {
            state.value = state.value.copy(
                isLoading = false,
                error = e.message ?: "Impossible de g\u00e9n\u00e9rer le QR",
            )
        }
        return Unit
    }

    private suspend fun runIngestIntervention(service: NordeDexFirebaseMessagingService, data: Map<String, String>): Any {
        try {
            // The repository comes from a Hilt entry point on the application context rather than
            // from a constructor parameter.
            val repository = EntryPointAccessors.fromApplication(
                service.applicationContext,
                FcmRegistrationEntryPoint::class.java,
            ).interventionReportRepository()
            val reportId = repository.saveWebReport(data)
            // A missing interventionId becomes an empty string, which is turned into null when the
            // Target is built.
            val interventionId = data["interventionId"]?.trim() ?: ""
            // A null or blank report id skips the update. For example, " ab " is stored as "ab",
            // paired with the trimmed intervention id or null.
            if (reportId != null && !reportId.isBlank()) {
                val trimmedReportId = reportId.trim().takeIf { it.isNotEmpty() }
                if (trimmedReportId != null) {
                    // The result goes into a global field on ScreenComposables, so it outlives
                    // this message handler.
                    ScreenComposables.imageLoader = Target(
                        trimmedReportId,
                        interventionId.trim().takeIf { it.isNotEmpty() },
                    )
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, and this handler never rethrows.
            Log.w("NordeDexFCM", "intervention_report ingest failed: " + e.message)
        }
        return Unit
    }

    private suspend fun runConnect(address: String, connection: ObdConnection): Any? {
        // Each failure returns an ObdFailed value instead of throwing, tagged with step "connect"
        // and an empty raw response.
        val adapter = BluetoothAdapter.getDefaultAdapter()
            ?: return ObdFailed(
                step = "connect",
                rawResponse = "",
                message = "Bluetooth indisponible.",
            )
        // getRemoteDevice throws for a malformed address, for example one with the wrong length or
        // lowercase hex, and that case maps to the invalid-address failure.
        val device = try {
            adapter.getRemoteDevice(address)
        } catch (e: Exception) {
            return ObdFailed(
                step = "connect",
                rawResponse = "",
                message = "Adresse MAC invalide.",
            )
        }
        // The blocking connect runs on the IO dispatcher, and its result is returned unchanged.
        return withContext(Dispatchers.IO) {
            connection.connectDevice(device)
        }
    }

    private suspend fun runLeScan(scope: ProducerScope<Any?>, connection: ObdConnection): Any {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val scanner = adapter?.bluetoothLeScanner
        if (adapter == null || scanner == null) {
            // Closing the channel with an exception makes collectors fail rather than wait forever
            // for results.
            scope.close(IllegalStateException("Bluetooth LE not supported"))
            return Unit
        }
        // found starts empty for each scan and is handed to the callback together with the
        // producer.
        val found = LinkedHashMap<Any, Any>()
        val callback = BleScanCallback(0, found, scope)
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()
        // An empty list is sent first so collectors get a value before any device is found;
        // trySend does not suspend.
        scope.trySend(emptyList<Any>())
        // These fields are set before startScan, and scanInProgress is reset in the close handler,
        // so it stays true for as long as the producer is open.
        connection.scanInProgress = true
        connection.leScanner = scanner
        connection.scanCallback = callback
        scanner.startScan(null, settings, callback)
        // The scan is stopped when the collector goes away; leScanner and scanCallback stay set
        // afterwards.
        scope.awaitClose {
            scanner.stopScan(callback)
            connection.scanInProgress = false
        }
        return Unit
    }

    private suspend fun runCollectState(flow: Flow<*>, state: ProduceStateScope<Any?>): Any {
        // This suspends for as long as the flow emits, and each value replaces the produced state.
        flow.collect { state.value = it }
        return Unit
    }

    private suspend fun runWifiPoll(context: Context, state: ProduceStateScope<Any?>): Nothing {
        // The loop runs until cancelled, with delay as the cancellation point, so the state is
        // refreshed about every 1.5 seconds.
        while (true) {
            state.value = AppUtils.readConnectionState(context)
            delay(1500L)
        }
    }

    private suspend fun runAnalyze(service: FunctionsCloudAiService, request: AiAnalysisRequest): Any {
        val ragProvider = service.hubRagService
        // The RAG context is built on the IO dispatcher from the request's DTC codes and vehicle
        // fields.
        val rag = withContext(Dispatchers.IO) {
            ragProvider.buildContext(
                request.dtcCodes,
                request.vehicleBrand,
                request.vehicleModel,
                request.vehicleVin,
                request.fuelType,
                request.transmissionType,
            )
        }
        val data = mapOf(
            "request" to request.toPayloadMap(),
            "ragContext" to rag.userBlock,
            "maturityLevel" to rag.maturityLevel,
        )
        // A result that is not a map, including null, throws instead of returning.
        val raw = service.functions
            .getHttpsCallable("analyzeDtcReport")
            .call(data)
            .await()
            .data as? Map<*, *>
            ?: throw IllegalStateException("analyzeDtcReport: r\u00e9ponse vide")
        // The generic map is round-tripped through Gson JSON to produce a typed DtcAnalysisResult.
        val json = service.gson.toJson(raw)
        val parsed = service.gson.fromJson(json, DtcAnalysisResult::class.java)
            ?: throw IllegalStateException("analyzeDtcReport: parsing \u00e9chou\u00e9")
        return parsed.sanitizeAnalysisResult()
    }

    private suspend fun runAiChat(message: String, service: FunctionsCloudAiService): Any {
        // History is always sent empty, so from this side each message stands alone.
        val data = mapOf(
            "message" to message,
            "history" to emptyList<Any>(),
        )
        val map = service.functions
            .getHttpsCallable("aiChat")
            .call(data)
            .await()
            .data as? Map<*, *>
            ?: throw IllegalStateException("aiChat: r\u00e9ponse vide")
        // A missing reply, or one that is not a String, throws.
        return map["reply"] as? String
            ?: throw IllegalStateException("aiChat: r\u00e9ponse invalide")
    }

    private suspend fun runSwitchCoroutine(scope: n2.d0_2, target: n1.e0_2): Any {
        a1.y2_2.d(scope, null, l1.j(target, 1), 7)
        return Unit
    }

    private suspend fun runLoadSignal(viewModel: BelreTecViewModel): Any {
        // appkindSingle carries the error message and appkindMultiple carries the list.
        val error = viewModel.appkindSingle
        try {
            val items = viewModel.appkindMultiple
            val list = viewModel.repository.listDisputes()
            // On success the list replaces the old one and the error is cleared. On failure the
            // old list stays and only the error is set.
            items.value = list
            error.value = null
        } catch (e: Exception) {
            error.value = e.message
        }
        return Unit
    }

    private suspend fun runSubmitSignal(viewModel: BelreTecFormViewModel, state: BelreTecUiState): Any {
        // The loading copy is built from the state passed in, while the later copies read the
        // current value.
        viewModel.appkindMultiple.value = state.copy(loading = true, error = null)
        try {
            // Fields are trimmed before sending. category and attachmentUrls are always sent empty.
            val legacy = viewModel.repository.submitDispute(
                title = state.title.trim(),
                description = state.description.trim(),
                category = "",
                attachmentUrls = emptyList(),
            )
            // result holds whatever submitDispute returned, and loading is cleared in the same
            // copy.
            viewModel.appkindMultiple.value = viewModel.appkindMultiple.value.copy(loading = false, result = legacy)
        } catch (e: Exception) {
            viewModel.appkindMultiple.value = viewModel.appkindMultiple.value.copy(
                error = e.message ?: "\u00c9chec envoi",
                loading = false,
            )
        }
        return Unit
    }

    private suspend fun runLaunchDispatch(scope: n2.d0_2, state: l1.q_2): Any {
        scope.F0(a1.g1_2(1, state, null))
        return Unit
    }

    private suspend fun runDispatchLoading(scope: n2.d0_2, state: l1.u0_2): Any {
        coroutineScope(ea.t_2(scope, state, null, 2))
        return Unit
    }

    private suspend fun runHandoff(viewModel: LoginViewModel, token: String): Any {
        val gson = viewModel.gson
        val state = viewModel.loginState
        try {
            // The body is a JSON object with a single token field.
            val reqBody = gson
                .toJson(mapOf("token" to token))
                .toRequestBody("application/json".toMediaType())
            val request = Request.Builder()
                .url(System.getProperty("nordedex.functions.url", "https://functions.example") + "/validateHandoffToken")
                .method("POST", reqBody)
                .build()
            // execute blocks, so both the call and the body read run on IO; the body is read there
            // because an OkHttp body can be consumed only once.
            val (response, responseBody) = withContext(Dispatchers.IO) {
                val r = viewModel.httpClient.newCall(request).execute()
                r to r.body?.string()
            }
            // Responses outside 200 to 299 report the status code and body text, then return
            // without throwing.
            if (!response.isSuccessful) {
                val body = responseBody ?: "Erreur inconnue"
                state.value = ErrorState("Validation impossible: ${response.code} \u2014 $body")
                return Unit
            }
            val text = responseBody ?: ""
            // The body is parsed as a generic map, and customToken must be a String.
            val map = gson.fromJson(text, Map::class.java)!!
            val customToken = map["customToken"] as? String
                ?: throw IllegalStateException("Custom token absent")
            // Sign-in uses Firebase Auth with the custom token, and a null user is treated as an
            // error.
            val authResult = viewModel.auth.signInWithCustomToken(customToken).await()
            if (authResult.user == null) {
                throw IllegalStateException("Utilisateur null apr\u00e8s sign-in")
            }
            state.value = LoginSuccess
        } catch (e: Exception) {
            // Every exception, from parsing or from sign-in, ends as an ErrorState with its
            // message or the fallback text.
            state.value = ErrorState(e.message ?: "Erreur de connexion")
        }
        return Unit
    }

    private suspend fun runRender(loader: p7.q_2, request: d8.f_2): Any? =
        p7.q_2.a(loader, request)

    /**
     * collect returns Nothing here, so this body ends only by cancellation or exception.
     */
    private suspend fun runMirrorState(owner: pf.v_2, state: MutableState<*>): Nothing =
        owner.l.collect(ga.p0_2(state, 4))

    private suspend fun runPosition(owner: pf.v_2, target: uf.l_2): Any {
        val model = owner.h
        val measure = owner.i
        val bounds = owner.j
        // Nothing happens until h, i and j are all non-null.
        if (model != null && measure != null && bounds != null) {
            a1.w0_2.m(
                owner.m,
                j6.i_2.O(target, model, measure, bounds, owner.f.floatValue, owner.e.floatValue),
            )
        }
        return Unit
    }

    private suspend fun runBubbleAnim(block: suspend (uf.d_2, Float) -> Any?, target: uf.d_2): Any {
        // The block is called with 1.0f, and its result is discarded.
        block(target, 1.0f)
        return Unit
    }

    private suspend fun runLocale(bootstrap: LocaleBootstrap): Any {
        // A failure in applyLocale is logged, not rethrown.
        val result = runCatching { bootstrap.applyLocale() }
        result.exceptionOrNull()?.let {
            Log.w("LocaleBootstrap", "locale bootstrap failed", it)
        }
        // ready is set to true in both cases, so observers of it see true even when applyLocale
        // failed.
        bootstrap.ready.value = true
        return Unit
    }

    private suspend fun runFlowCollect(scope: ProducerScope<Any?>, flow: qi.c_2): Any {
        flow.d(scope)
        return Unit
    }

    private suspend fun runFlowEmit(collector: FlowCollector<Any?>, flow: qi.d_2): Any {
        flow.g(collector)
        return Unit
    }

    /**
     * For this kind, the call-time scope argument is the value to emit.
     */
    private suspend fun runEmitValue(value: Any?, collector: FlowCollector<Any?>): Any {
        collector.emit(value)
        return Unit
    }

    // Once per frame, re-reads the on-screen location and updates the popup when it moved.
    private suspend fun runFrameLoop(scope: CoroutineScope, popup: r3.s_2): Any {
        // The loop runs until the scope is cancelled, and each pass waits for the next frame.
        while (scope.isActive) {
            if (coroutineContext[t2.m1_2.a] != null) {
                throw ClassCastException()
            }
            withFrameNanos(r3.b_2.c)
            // P is reused as the output array, so the old coordinates are copied out before
            // getLocationOnScreen overwrites it.
            val location = popup.P
            val oldX = location[0]
            val oldY = location[1]
            popup.A.getLocationOnScreen(location)
            // k() runs only on a change. For example, moving from (100, 200) to (100, 240)
            // triggers it, while an identical position does not.
            if (oldX != location[0] || oldY != location[1]) {
                popup.k()
            }
        }
        return Unit
    }

    /**
     * Collecting a SharedFlow never completes normally, so this body is typed Nothing and ends
     * only by cancellation.
     */
    private suspend fun runCollectDefault(flow: SharedFlow<*>, target: t2.r1): Nothing =
        flow.collect(ga.p0_2(target, 8))
}
