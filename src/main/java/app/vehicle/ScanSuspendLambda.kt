/*
 * Bundles twenty unrelated suspend bodies behind one function type: each instance stores a
 * selector and up to five captured values, and invoke dispatches on the selector to a private
 * method that casts those slots back to their real types. Callers pick the constructor that fills
 * the slots a body needs, then invoke the instance with a receiver that only some bodies use: a
 * coroutine scope, a produceState scope, a pointer scope or initial data. Instances share no
 * fields and the slots are only written in constructors, so a slot of the wrong type only shows up
 * as a ClassCastException when invoked.
 */
package app.vehicle

import account.AccountViewModel
import account.PendingAction
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import com.nordedex.congo.data.local.NordeDexLocalDatabase_Impl
import com.nordedex.congo.data.model.ActivationCodePayload
import com.nordedex.congo.data.model.DtcKnowledge
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.di.FcmRegistrationEntryPoint
import com.nordedex.congo.service.NordeDexFirebaseMessagingService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.android.EntryPointAccessors
import app.repository.SuccessResult
import com.nordedex.congo.data.model.FieldServiceModel
import java.io.Serializable
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging.FailureLog
import app.maintenance3.CarnetPdfExporter
import app.maintenance3.MaintenanceViewModel
import app.onboarding.GoogleSignInHelper
import app.onboarding.GoogleSignInHelper.SignInResult
import app.profile.ProfileViewModel
import app.activation.PhoneVerificationViewModel
import app.dtc.lookup
import app.ui.RagSearchUiState
import app.ui.RagSearchViewModel
import obd.AdapterInfo
import app.dtc.DetectionResult
import app.dtc.DeviceProfile
import app.obd.coroutines.ScanViewModel
import app.scan.ObdScanViewModel
import app.scan.ScanRunner
import app.screens.ServiceRequestViewModel2
import tasks.VinUpdateTask

/**
 * Several suspend blocks sharing one class: [kind] selects the block and the
 * captured values are kept in the slots [first] to [fifth].
 */
class ScanSuspendLambda : suspend (Any?) -> Unit {

    /**
     * Selector read by invoke; values 0 to 19 pick a named body and any other value runs
     * updateConsents.
     */
    private val kind: Int
    /**
     * Slots set by the constructors; a slot a constructor does not set stays null, so each kind
     * must be built with a constructor that fills every slot its body reads.
     */
    private var first: Any? = null
    private var second: Any? = null
    private var third: Any? = null
    private var fourth: Any? = null
    private var fifth: Any? = null

    /**
     * Leaves first to third null; runMigrations, for instance, reads only fourth.
     */
    constructor(fourth: Any?, fifth: Serializable?, kind: Int) {
        this.kind = kind
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * The completion continuation is accepted but not stored.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Leaves first null, so bodies that read first, such as signIn or updateConsents, need the
     * five-slot constructor.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Always selects kind 0, so invoking the result runs awaitTapGestures; detectTaps builds its
     * instance this way.
     */
    constructor(
        pointerScope: n2.d0_2,
        onPress: Function3<*, *, *, *>,
        onTap: Function1<*, *>,
        pressScope: PressScope
    ) {
        kind = 0
        second = pointerScope
        third = onPress
        fourth = onTap
        fifth = pressScope
    }

    /**
     * The value each body returns is dropped because invoke returns Unit; kinds 0, 1, 10 and 13
     * cast the receiver, so passing another scope type fails there.
     */
    override suspend fun invoke(receiver: Any?) { when (kind) {
        0 -> awaitTapGestures(receiver as CoroutineScope)
        1 -> emitQueryResults(receiver as CoroutineScope)
        2 -> proceedImageRequest()
        3 -> loadDtcDetail()
        4 -> saveDeviceProfile()
        5 -> selectServiceCategory()
        6 -> signIn()
        7 -> handlePendingAction()
        8 -> savePendingLicenseCode()
        9 -> savePendingCode()
        10 -> collectWhileActive(receiver as ProduceStateScope<Any?>)
        11 -> followTextState()
        12 -> bringCursorIntoView()
        13 -> detectTaps(receiver as n2.d0_2)
        14 -> proceedImageChain()
        15 -> activate()
        16 -> exportMaintenancePdf()
        17 -> runMigrations(receiver)
        18 -> loadPreferredDeviceType()
        19 -> runObdScan()
        else -> updateConsents()
    } }

    /**
     * Joins the caller's scope with the stored press and tap callbacks into one handler and
     * suspends in GestureLoop.forEachGesture on the stored pointer scope until that loop returns.
     */
    private suspend fun awaitTapGestures(scope: CoroutineScope): Any? {
        val pointerScope = second as n2.d0_2
        val handler = TapGestureHandler(
            scope,
            third as Function3<*, *, *, *>,
            fourth as Function1<*, *>,
            fifth as PressScope,
            null
        )
        GestureLoop.forEachGesture(pointerScope, handler)
        return Unit
    }

    private suspend fun emitQueryResults(scope: CoroutineScope): Any? {
        // fourth holds the watched table names and fifth the Callable that runs the query; emitAll
        // keeps this body suspended for as long as the collector in third is collecting.
        val database = second as NordeDexLocalDatabase_Impl
        // Room's query flow: it runs once before any table changes, and later bursts of
        // invalidations collapse into one rerun, on the database's query dispatcher.
        (third as FlowCollector<Any?>).emitAll(
            CoroutinesRoom.createFlow(database, false, fourth as Array<String>, fifth as Callable<Any?>)
        )
        return Unit
    }

    /**
     * Passes the request as both the first and the fourth argument, starts at index 0, and passes
     * true as the last argument only when fifth holds a Bitmap; the result is whatever f returns
     * for the request.
     */
    private suspend fun proceedImageRequest(): Any? {
        val request = first as k7.h_2
        val chain = b0.d1_2(
            request,
            (second as a7.i_2).g,
            0,
            request,
            third as l7.g_2,
            fourth as a7.d_2,
            (fifth as Bitmap?) != null
        )
        return chain.f(request)
    }

    /**
     * Publishes a loading state, asks the remote service for the code and falls back to the local
     * table, then merges both so each shown field takes the remote text unless it is blank.
     * Example: the remote call throws, so knowledge is the fallback, shownDiagnosis is
     * localInfo.title and the source reads sae_local.
     */
    private suspend fun loadDtcDetail(): Any? {
        val viewModel = second as RagSearchViewModel
        val code = third as String
        val vehicleName = fourth as String?
        val status = fifth as Int?
        val uiState = viewModel._uiState
        // The final assignment below replaces this loading state, so the screen stays in loading
        // only while the lookup runs.
        uiState.value = RagSearchUiState(isLoading = true, code = code, vehicleName = vehicleName)
        val localInfo = lookup(code)
        // Any exception from the remote lookup leads to the local fallback rather than an error
        // state.
        val result = runCatching { viewModel.ragSearchService.lookupDtc(code) }
        val fallback = DtcKnowledge(
            dtcCode = code,
            diagnosis = localInfo.title,
            causes = listOf(localInfo.technical),
            solution = localInfo.drivingImpact,
            source = "sae_local"
        )
        val knowledge = result.getOrDefault(fallback)
        // A generic code counts as documented even when no diagnosis text exists.
        val isDocumented = localInfo.isGeneric || !knowledge.diagnosis.isBlank()
        val context = knowledge.context
        val shownContext = if (context.isBlank()) localInfo.system else context
        val title = localInfo.title
        val diagnosis = knowledge.diagnosis
        val shownDiagnosis = if (diagnosis.isBlank()) localInfo.title else diagnosis
        val firstCause = knowledge.causes.firstOrNull() ?: ""
        val shownCause = if (firstCause.isBlank()) localInfo.technical else firstCause
        val solution = knowledge.solution
        val shownSolution = if (solution.isBlank()) localInfo.drivingImpact else solution
        // Empty when the knowledge has one cause or none, since the first cause is already shown
        // separately.
        val otherCauses = knowledge.causes.drop(1)
        val source = knowledge.source
        // Example: status 9 sets both confirmed and active, status 8 only confirmed, and a null
        // status leaves all three flags false.
        val hasStatus = status != null
        // status bit 3: confirmed code, bit 0: failing right now
        val isConfirmed = status != null && (status and 8) != 0
        val isActive = status != null && (status and 1) != 0
        uiState.value = RagSearchUiState(
            false,
            code,
            shownContext,
            title,
            shownDiagnosis,
            shownCause,
            shownSolution,
            otherCauses,
            source,
            vehicleName,
            isConfirmed,
            isActive,
            hasStatus,
            isDocumented
        )
        return Unit
    }

    /**
     * Stores the detected adapter kind and its firmware and chip details under the adapter
     * address; a missing protocol number is stored as 0, and any failure is logged rather than
     * rethrown.
     */
    private suspend fun saveDeviceProfile(): Any? {
        val viewModel = second as ScanViewModel
        val address = third as String
        val adapterKind = fourth as DeviceProfile
        val adapterInfo = fifth as AdapterInfo
        runCatching {
            val repository = viewModel.obdDeviceRepository
            val profile = DetectionResult(
                adapterKind,
                adapterInfo.protocolNumber ?: 0,
                adapterInfo.firmware,
                adapterInfo.chipVersion
            )
            repository.recordObdProfile(address, profile)
        }.exceptionOrNull()?.let { error ->
            FailureLog.report("upsertDeviceProfile failed: ", error.message, "ScanVM")
        }
        return Unit
    }

    /**
     * Works only when the category is not blank and the state in fifth holds a SuccessResult. It
     * stores the category as the selected vehicle id, then looks for the first field service whose
     * category matches ignoring case, taking its id or, when that is blank, its sourceId; the
     * snackbar with the message in fourth appears only when such a service exists.
     */
    private suspend fun selectServiceCategory(): Any? {
        val category = first as String
        val viewModel = second as ServiceRequestViewModel2
        if (!category.isBlank() && (fifth as State<*>).value is SuccessResult) {
            viewModel.selectedVehicleIdFlow.value = category
            var serviceId: String? = null
            val current = viewModel.fieldServicesRepository.fieldServices.value
            if (current is SuccessResult) {
                val model = (current.services as List<FieldServiceModel>).firstOrNull { it.category.equals(category, ignoreCase = true) }
                if (model != null) {
                    val id = model.id
                    serviceId = if (id.isBlank()) model.sourceId else id
                }
            }
            if (serviceId != null) {
                (third as SnackbarHostState).showSnackbar(fourth as String)
            }
        }
        return Unit
    }

    /**
     * A cancelled sign-in leaves the error state as it was; a failure stores its message; a
     * success clears the error before the token handler in fourth runs, so an earlier error is
     * gone while that handler suspends.
     */
    private suspend fun signIn(): Any? {
        val errorState = fifth as MutableState<Any?>
        val result = GoogleSignInHelper.signInWithGoogle(first as Activity, second as String, third as String)
        when (result) {
            SignInResult.Cancelled -> return Unit
            is SignInResult.Failure -> {
                errorState.value = result.message
                return Unit
            }
            is SignInResult.Success -> {
                errorState.value = null
                (fourth as suspend (String) -> Unit)(result.idToken)
                return Unit
            }
        }
    }

    /**
     * The action is read from the state in fifth but cleared through the view model before acting;
     * since showSnackbar suspends until dismissed, clearing first keeps a relaunch during the
     * snackbar from seeing the same action again.
     */
    private suspend fun handlePendingAction(): Any? {
        val pendingAction = (first as AccountViewModel).pendingAction
        when ((fifth as State<PendingAction?>).value) {
            null -> {}
            PendingAction.NAVIGATE -> {
                pendingAction.value = null
                (second as () -> Unit)()
            }
            PendingAction.NOTIFY -> {
                pendingAction.value = null
                (third as SnackbarHostState).showSnackbar(fourth as String)
            }
        }
        return Unit
    }

    /**
     * Reads requestId from the message data map, trimmed, and stores an empty string when it is
     * absent. The store comes from a Hilt entry point on the service's application context; any
     * exception is logged and swallowed.
     */
    private suspend fun savePendingLicenseCode(): Any? {
        try {
            val applicationContext = (first as NordeDexFirebaseMessagingService).applicationContext
            val store = EntryPointAccessors.fromApplication(
                applicationContext,
                FcmRegistrationEntryPoint::class.java
            ).pendingActivationCodeStore()
            val requestId = ((third as Map<*, *>)["requestId"] as String?)?.trim()
            val payload = ActivationCodePayload(
                second as String,
                requestId ?: "",
                fourth as String,
                fifth as Long
            )
            store.save(payload)
        } catch (e: Exception) {
            FailureLog.report("save pending license code: ", e.message, "NordeDexFCM")
        }
        return Unit
    }

    /**
     * Same as savePendingLicenseCode, except the request id comes straight from third without
     * trimming or a default.
     */
    private suspend fun savePendingCode(): Any? {
        try {
            val applicationContext = (first as NordeDexFirebaseMessagingService).applicationContext
            val store = EntryPointAccessors.fromApplication(
                applicationContext,
                FcmRegistrationEntryPoint::class.java
            ).pendingActivationCodeStore()
            val payload = ActivationCodePayload(
                second as String,
                third as String,
                fourth as String,
                fifth as Long
            )
            store.save(payload)
        } catch (e: Exception) {
            FailureLog.report("save pending code: ", e.message, "NordeDexFCM")
        }
        return Unit
    }

    /**
     * repeatOnLifecycle starts the collector each time the lifecycle reaches the minimum state and
     * cancels it when the lifecycle drops below, suspending until the lifecycle is destroyed.
     */
    private suspend fun collectWhileActive(produceScope: ProduceStateScope<Any?>): Any? {
        val lifecycle = second as Lifecycle
        val minActiveState = third as Lifecycle.State
        val collector = FlowStateCollector(fourth as CoroutineContext, fifth as Flow<*>, produceScope, null, 28)
        lifecycle.repeatOnLifecycle(minActiveState, collector as suspend CoroutineScope.() -> Unit)
        return Unit
    }

    /**
     * snapshotFlow emits each time the watched State value changes; the finally block runs on
     * normal end and on cancellation alike.
     */
    private suspend fun followTextState(): Any? {
        val textState = first as l1.i1_2
        try {
            val changes = snapshotFlow(e1.q_2(second as State<*>, 3) as () -> Any?)
            changes.collect(l1.i_2(textState, third as h3.x_2, fourth as n1.e0_2, fifth as h3.n_2, 0))
        } finally {
            l1.b0_2.e(textState)
        }
        return Unit
    }

    /**
     * Maps the selection end through the offset mapping and asks the requester to reveal the box
     * around it. Example: for text of length 3, offset 1 uses the box of character 1, offset 3
     * falls past the end and uses character 2, and empty text uses the caret rectangle.
     */
    private suspend fun bringCursorIntoView(): Any? {
        val requester = first as i1.f_2
        val value = second as h3.w_2
        val layoutState = (third as l1.i1_2).a
        val layoutResult = (fourth as l1.j1_2).a
        val offsetMapping = fifth as h3.p_2
        val offset = offsetMapping.originalToTransformed(value.selection.end)
        val rect = if (offset < layoutResult.layoutInput.text.length) {
            layoutResult.getBoundingBox(offset)
        } else if (offset != 0) {
            layoutResult.getBoundingBox(offset - 1)
        } else {
            // empty text: a one pixel wide caret as tall as the default line
            val size = l1.x0_2.b(layoutState.c as a3.e0_2, layoutState.d as n3.b_2, layoutState.e as f3.m_2)
            // The height is taken from the low 32 bits of the packed size value.
            c2.d_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
        }
        requester.a(rect)
        return Unit
    }

    /**
     * Builds the press and tap callbacks, then runs a kind 0 instance inside coroutineScope so
     * every child coroutine the gesture loop launches has finished before this returns.
     */
    private suspend fun detectTaps(pointerScope: n2.d0_2): Any? {
        val onPress = l1.b1_2(second as CoroutineScope, third as MutableState<*>, fourth as c1.l_2, null)
        val onTap = StateCallback(fifth as State<*>, 1)
        val noPress: NoPressGesture = TapGestureDefaults.noPressGesture
        val pressScope = PressScope(pointerScope)
        coroutineScope {
            ScanSuspendLambda(pointerScope, onPress, onTap, pressScope).invoke(this)
        }
        return Unit
    }

    /**
     * Starts at index 0 with the request as both the first and fourth arguments, passes the
     * interceptor list from the components, and sets the last argument only when fifth is not
     * null; the result comes from g.
     */
    private suspend fun proceedImageChain(): Any? {
        val request = first as d8.f_2
        val chain = b0.d1_2(
            request,
            (second as p7.q_2).components.interceptors,
            0,
            request,
            third as e8.h_2,
            fourth as p7.f_2,
            (fifth as p7.j?) != null
        )
        return chain.g()
    }

    /**
     * Both outcomes clear busy; only a success clears the stored pending code and moves the step
     * to activated with the plan code, while a failure keeps the step and shows the error message.
     */
    private suspend fun activate(): Any? {
        val viewModel = fourth as PhoneVerificationViewModel
        val result = viewModel.licenseRepository.redeemLicenseCode(fifth as String)
        result.onSuccess { activation ->
            viewModel.pendingCodeStore.clear()
            viewModel._uiState.update {
                it.copy(step = "activated", busy = false, activatedPlan = activation.planCode)
            }
        }
        result.exceptionOrNull()?.let { error ->
            viewModel._uiState.update { it.copy(busy = false, error = error.message) }
        }
        return Unit
    }

    /**
     * Any exception is logged and reported through the callback in fifth, with a fixed French text
     * when the exception has no message.
     */
    private suspend fun exportMaintenancePdf(): Any? {
        try {
            CarnetPdfExporter.exportAndShare(
                first as Context,
                (second as MaintenanceViewModel).maintenanceRepository,
                third as VehicleModel,
                fourth as List<MaintenanceRecord>
            )
        } catch (e: Exception) {
            Log.e("MaintenanceViewModel", "carnet pdf failed", e)
            val onError = fifth as (String) -> Unit
            onError(e.message ?: "Export PDF impossible")
        }
        return Unit
    }

    /**
     * Returns the receiver it was invoked with when the list in fourth is empty; with any entry it
     * throws, a ClassCastException for a non-null first entry and a NullPointerException for a
     * null one.
     */
    private fun runMigrations(initialData: Any?): Any? {
        val migrations = (fourth as List<*>).iterator()
        if (!migrations.hasNext()) {
            return initialData
        }
        // no migration type exists in the app, so any entry fails
        if (migrations.next() != null) {
            throw ClassCastException()
        }
        throw NullPointerException()
    }

    /**
     * Prefers the locally saved device type; when none is saved and a user is signed in, it reads
     * the field from that user's Firestore document and caches a non-null answer locally. With no
     * user, or when the read fails or the field is absent, the state becomes null and nothing is
     * cached.
     */
    private suspend fun loadPreferredDeviceType(): Any? {
        val preferences = second as SharedPreferences
        val deviceTypeState = fifth as MutableState<String?>
        val saved = preferences.getString("preferredObdDeviceType", null)
        if (saved != null) {
            deviceTypeState.value = saved
            return Unit
        }
        val uid = (third as FirebaseAuth).currentUser?.uid
        if (uid == null) {
            deviceTypeState.value = saved
            return Unit
        }
        val firestore = fourth as FirebaseFirestore
        val remote = runCatching {
            firestore.collection("ad_users").document(uid).get().await()
                .getString("preferredObdDeviceType")
        }.getOrNull()
        if (remote != null) {
            preferences.edit().putString("preferredObdDeviceType", remote).apply()
        }
        deviceTypeState.value = remote
        return Unit
    }

    /**
     * Clears the previous result and error before scanning so the screen never shows stale data.
     * On failure the error text is set and the result stays null.
     */
    private suspend fun runObdScan(): Any? {
        val viewModel = second as ObdScanViewModel
        val vehicleId = third as String
        val scanResult = viewModel._scanResult
        val errorMessage = viewModel._scanError
        errorMessage.value = null
        scanResult.value = null
        val userId = viewModel.authRepository.getUserId()
        val vehicleVin = fourth as String
        val manualKm = fifth as Int?
        val result = runCatching {
            ScanRunner(viewModel, vehicleVin, vehicleId, userId, manualKm).run()
        }
        result.exceptionOrNull()?.let { error ->
            Log.e("ScanPonctuelVM", "Erreur scan OBD", error)
            errorMessage.value = "Erreur lors du scan : " + error.message
        }
        val scan = result.getOrNull()
        scanResult.value = scan
        if (scan != null) {
            val vin = scan.vin
            // Only a 17-character VIN with a known vehicle id triggers the update; it is launched
            // in viewModelScope, so it goes on after this body returns.
            if (vin != null && !vin.isBlank() && vin.length == 17 && !vehicleId.isBlank()) {
                viewModel.viewModelScope.launch(
                    block = VinUpdateTask(viewModel, vehicleId, vin, null, 21) as suspend CoroutineScope.() -> Unit
                )
            }
        }
        return Unit
    }

    /**
     * Only the flags that are not null go into the map, so true, null, false writes two fields and
     * leaves the DTC alert consent unchanged; when all three are null nothing is written.
     */
    private suspend fun updateConsents(): Any? {
        val userRepository = (first as ProfileViewModel).userRepository
        val userId = second as String
        val entretienReminders = third as Boolean?
        val dtcAlerts = fourth as Boolean?
        val dataAnonymized = fifth as Boolean?
        val consents = buildMap {
            if (entretienReminders != null) {
                put("consentEntretienReminders", entretienReminders)
            }
            if (dtcAlerts != null) {
                put("consentDtcAlerts", dtcAlerts)
            }
            if (dataAnonymized != null) {
                put("consentDataAnonymized", dataAnonymized)
            }
        }
        if (!consents.isEmpty()) {
            userRepository.mergeUserFields(userId, consents)
        }
        return Unit
    }
}
