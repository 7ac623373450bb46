/*
 * Runs twenty-seven separate suspend blocks through one SuspendLambda class. It picks the block by
 * caseIndex and keeps that block's receiver, such as a view model, repository, worker or Compose
 * state holder, in spill. invoke calls create to get a fresh copy bound to the caller's
 * continuation, then starts invokeSuspend at label 0. Inside a case, label marks the resume point:
 * it is set before a suspending call, COROUTINE_SUSPENDED is returned if that call suspended, and
 * on resumption the value is read from result instead of calling again. Case 3 never suspends and
 * uses label to carry an index instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.ui

import kotlinx.coroutines.flow.map
import android.util.Log
import androidx.compose.runtime.withFrameMillis
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import androidx.work.CoroutineWorker
import app.carnet.CarnetQrUiState
import app.carnet.CarnetQrViewModel
import app.catalog.ui.HubProspectionUi
import app.catalog.ui.AuthViewModel as HubViewModel
import app.diagnostic.ui.DiagnosticHelpers
import app.dtc.EcuProber
import app.maintenance.GeminiReportService
import app.onboarding.AuthViewModel
import app.pricing.QuoteViewModel
import app.profile.CatalogCollector
import app.profile.ProfileViewModel
import app.repository.AppResult
import app.repository.AppSettingsRepository
import app.repository.HelpResource
import app.repository.SettingsFailed
import app.repository.SettingsSuccess
import app.scan.ObdViewModel
import app.subscription.PlanEmitter
import app.subscription.SubscriptionViewModel
import app.ui.maintenance.LoadedState
import app.ui.maintenance.Loading
import app.ui.maintenance.MaintenanceViewModel
import app.vehicle2.AddVehicleViewModel
import app.vehicle2.StateUpdater
import app.view.AppCoroutineScope
import app.vin.VinDecoderUiState
import app.vin.VinDecoderViewModel
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.data.model.isVisibleInGarage
import com.nordedex.congo.data.model.vin.VinDecodeQuota
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.HttpsCallableResult
import coroutines.callSuspend
import kotlin.KotlinNothingValueException
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Implements Function2 so invoke can take the create value and the continuation as untyped
 * arguments. The unchecked casts back to each receiver type only hold when every construction
 * pairs a caseIndex with the matching spill type, as create does.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chosen once at construction and read by both create and invokeSuspend. create maps any value
     * outside 0 to 25 to 26, and invokeSuspend sends every value outside 0 to 25 to the
     * frame-callback branch, so the two agree for out-of-range indexes.
     */
    val caseIndex: Int
    /**
     * Holds the receiver the selected case works on. create and invokeSuspend cast it back to the
     * case's type, so a mismatched object fails with ClassCastException on first use. For case 17,
     * create stores its value argument here, though that case's body does not read it.
     */
    var spill: Any? = null
    /**
     * Resume point of the running case: 0 on the first pass, then the number set just before a
     * suspending call. Case 3 reuses it as the item index given to its constructor, which is why
     * create copies it for that case only.
     */
    var label: Int = 0

    /**
     * Used for every case except 3 and 17, and always registers arity 2 with SuspendLambda.
     */
    constructor(caseIndex: Int, spill: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = caseIndex
        this.spill = spill
    }

    /**
     * Always yields case 17 whatever arity is passed, and leaves spill null until create assigns
     * it.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        this.caseIndex = 17
    }

    /**
     * Builds case 3 with its state object and the index later handed to position.update; label
     * here is data, not a resume point.
     */
    constructor(spill: SuspendLambdaBranch, label: Int, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = 3
        this.spill = spill
        this.label = label
    }

    /**
     * Called by invoke for each start. It returns a new instance with the same caseIndex and
     * receiver but the new completion, so one template can be launched repeatedly without runs
     * sharing a resume point.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> ViewModelCoroutine(0, this.spill as ShapeSpec, completion as Continuation<Any?>)
            1 -> ViewModelCoroutine(1, this.spill as SnapshotOwner, completion as Continuation<Any?>)
            2 -> ViewModelCoroutine(2, this.spill as HubViewModel, completion as Continuation<Any?>)
            3 -> ViewModelCoroutine(this.spill as SuspendLambdaBranch, label, completion as Continuation<Any?>)
            4 -> ViewModelCoroutine(4, this.spill as Runner, completion as Continuation<Any?>)
            5 -> ViewModelCoroutine(5, this.spill as SubscriptionViewModel, completion as Continuation<Any?>)
            6 -> ViewModelCoroutine(6, this.spill as MutableIntState, completion as Continuation<Any?>)
            7 -> ViewModelCoroutine(7, this.spill as AuthViewModel, completion as Continuation<Any?>)
            8 -> ViewModelCoroutine(8, this.spill as AddVehicleViewModel, completion as Continuation<Any?>)
            9 -> ViewModelCoroutine(9, this.spill as VinDecoderViewModel, completion as Continuation<Any?>)
            10 -> ViewModelCoroutine(10, this.spill as CarnetQrViewModel, completion as Continuation<Any?>)
            11 -> ViewModelCoroutine(11, this.spill as GeminiReportService, completion as Continuation<Any?>)
            12 -> ViewModelCoroutine(12, this.spill as Function1<*, *>, completion as Continuation<Any?>)
            13 -> ViewModelCoroutine(13, this.spill as EcuProber, completion as Continuation<Any?>)
            14 -> ViewModelCoroutine(14, this.spill as CoroutineWorker, completion as Continuation<Any?>)
            15 -> ViewModelCoroutine(15, this.spill as AppCoroutineScope, completion as Continuation<Any?>)
            16 -> ViewModelCoroutine(16, this.spill as MaintenanceViewModel, completion as Continuation<Any?>)
            17 -> {
                // The two-argument constructor always sets caseIndex 17, so the 2 here is the
                // arity, not a case number; the value passed to create becomes spill afterwards.
                val lambda = ViewModelCoroutine(2, completion as Continuation<Any?>)
                lambda.spill = value
                lambda
            }
            18 -> ViewModelCoroutine(18, this.spill as SessionHandle, completion as Continuation<Any?>)
            19 -> ViewModelCoroutine(19, this.spill as SourceHolder, completion as Continuation<Any?>)
            20 -> ViewModelCoroutine(20, this.spill as ObdViewModel, completion as Continuation<Any?>)
            21 -> ViewModelCoroutine(21, this.spill as PendingTask, completion as Continuation<Any?>)
            22 -> ViewModelCoroutine(22, this.spill as AppSettingsRepository, completion as Continuation<Any?>)
            23 -> ViewModelCoroutine(23, this.spill as ProfileViewModel, completion as Continuation<Any?>)
            24 -> ViewModelCoroutine(24, this.spill as QuoteViewModel, completion as Continuation<Any?>)
            25 -> ViewModelCoroutine(25, this.spill as PanelState, completion as Continuation<Any?>)
            else -> ViewModelCoroutine(26, this.spill as FrameWaiter, completion as Continuation<Any?>)
        }
    }

    /**
     * Creates the fresh copy and runs it synchronously up to its first suspension, starting from
     * Result.success(Unit) so the label 0 branches pass their result check. The return is either
     * the case's own value or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ViewModelCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * Dispatches on caseIndex to the body of the selected block. Each resumption re-enters here
     * with the outcome of the last suspending call in result, and label decides whether to start
     * the work or to pick up that outcome. outcome stays Unit unless a case suspends, so a plain
     * completion returns Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // uid and index serve only case 10: uid keeps this initial value when there is no
        // signed-in user, and index drives the scan for an active vehicle.
        var uid: String = ""
        var index: Int = 0
        var outcome: Any? = Unit
        when (caseIndex) {
            // Scrolls a ShapeSpec to its end. The distance passed to scrollBy is maxValueState
            // minus valueState: with max 800 and current 300 it scrolls by 500, and by 0 when
            // already at the end.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val scroll = this.spill as ShapeSpec
                        val target = scroll.maxValueState.intValue
                        // label is set before scrollBy so that a resumption lands in the label 1
                        // branch, which only checks the result.
                        label = 1
                        val spec = LayoutParams(null, 7)
                        val step = ShapeSpecKt.scrollBy(scroll, target - scroll.valueState.intValue, spec, this)
                        if (step == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            1 -> {
                val owner = this.spill as SnapshotOwner
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        // snapshotFlow re-runs SwitchLambda(owner, 11) and emits when the Compose
                        // state it reads changes. That flow goes with block through pi.o0_2.q, and
                        // the result is collected into a CollectorKt for the same owner; the case
                        // finishes only when that collection returns.
                        val flow = snapshotFlow(SwitchLambda(owner, 11))
                        val block = CoroutineCase11(12, owner, null)
                        val latestFlow = pi.o0_2.q(flow, pi.y_2(block, null))
                        val collector = CollectorKt(owner)
                        label = 1
                        // Setting label before collect means a resumption after the flow ends
                        // takes the label 1 branch instead of collecting again.
                        if (callSuspend(this) { latestFlow.collect(collector) } == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Loads the signed-in user's prospection requests from the callable
            // listMyProspectionRequests into HubProspectionUi items. loadingState is true during
            // the call and set back to false once it ends, whether it succeeds or fails.
            2 -> {
                val viewModel = this.spill as HubViewModel
                // mutableSelected receives the error text in this case; it is cleared before the
                // call and set only from the exception handler.
                val errorState = viewModel.mutableSelected
                val itemsState = viewModel.mutableItems
                val loadingState = viewModel.mutableLoading
                val suspended = COROUTINE_SUSPENDED
                val empty: List<HubProspectionUi> = emptyList()
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        // Without a signed-in user there is nothing to fetch, so the list is
                        // emptied and loading turned off without calling the backend.
                        if (viewModel.auth.currentUser == null) {
                            loadingState.value = false
                            itemsState.value = empty
                            return outcome
                        }
                        loadingState.value = true
                        errorState.value = null
                    }
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    var response: Any? = null
                    // On the first pass label is 0 and the call is made. On resumption label is 1
                    // and the response comes from result, so the callable is invoked once per run.
                    if (label == 0) {
                        val task: Task<HttpsCallableResult> = viewModel.functions.getHttpsCallable("listMyProspectionRequests").call(null)
                        label = 1
                        // e0.d_2.u receives the task and this continuation. A COROUTINE_SUSPENDED
                        // return ends this pass, leaving loadingState true until resumption.
                        response = e0.d_2.u(task, this)
                        if (response == suspended) return suspended
                    } else {
                        DiagnosticHelpers.throwIfFailed(result)
                        response = result.getOrNull()
                    }
                    // The response data is read leniently: a non-map payload, a missing items key
                    // or an items value that is not a list all give an empty list rather than an
                    // error.
                    val data = (response as HttpsCallableResult).data
                    val map = data as? Map<*, *>
                    val rawItems = map?.get("items")
                    val itemList = rawItems as? List<*>
                    val iterable = (itemList ?: empty) as Iterable<*>
                    // The ArrayList is sized from oh.s_2.Z applied to the items before it is
                    // filled.
                    val list = ArrayList<HubProspectionUi>(oh.s_2.Z(iterable))
                    // Each element is used as a map. An element of another type fails the cast and
                    // lands in the Exception handler, which empties the list and sets the error
                    // text.
                    for (entry in iterable as Iterable<Map<*, *>>) {
                        // A missing or non-string id, status or description defaults to an empty
                        // string, while the optional fields below stay null.
                        val id = (entry["id"] as? String) ?: ""
                        val status = (entry["status"] as? String) ?: ""
                        val description = (entry["description"] as? String) ?: ""
                        // quotePrice accepts any Number and is narrowed with toLong, so 1250 stays
                        // 1250 and 1250.9 becomes 1250; a non-numeric value gives null.
                        val number = entry["quotePrice"] as? Number
                        val quotePrice = number?.toLong()
                        val estimatedDelivery = entry["estimatedDelivery"] as? String
                        val partnerName = entry["foundAtPartnerName"] as? String
                        val shopOrderId = entry["shopOrderId"] as? String
                        list.add(HubProspectionUi(id, status, description, quotePrice, estimatedDelivery, partnerName, shopOrderId))
                    }
                    itemsState.value = list
                } catch (e: Exception) {
                    try {
                        val message = e.message
                        val text = message ?: "Erreur"
                        errorState.value = text
                        itemsState.value = empty
                    } catch (t: Throwable) {
                        loadingState.value = false
                        throw t
                    }
                } catch (e: Throwable) {
                    loadingState.value = false
                    throw e
                }
                loadingState.value = false
                return outcome
            }
            // Runs without suspending. It calls position.update with the index carried in label
            // and 0, clears pendingKey, releases the item state's handle and resets its items to
            // Empty.instance. Last, it calls g on remeasurement when one is set.
            3 -> {
                DiagnosticHelpers.throwIfFailed(result)
                val state = this.spill as SuspendLambdaBranch
                val requestedIndex = label
                val position = state.position
                position.update(requestedIndex, 0)
                position.pendingKey = null
                val itemState = state.itemState
                (itemState.handle as Releasable).release()
                itemState.items = Empty.instance
                val remeasurement = state.remeasurement
                if (remeasurement != null) { (remeasurement as androidx.compose.ui.node.a_2).g() }
                return outcome
            }
            // Runs runner.run once and completes when it does; a resumption only checks the
            // result.
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val runner = this.spill as Runner
                        label = 1
                        if (callSuspend(this) { runner.run() } == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Collects plan catalog changes into a PlanEmitter bound to the view model. The case
            // completes only when the flow from observePlanCatalogChanges ends, and resumption
            // just checks the result.
            5 -> {
                val viewModel = this.spill as SubscriptionViewModel
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val repository = viewModel.planCatalogRepository
                        val flow = repository.observePlanCatalogChanges()
                        val emitter = PlanEmitter(viewModel, 0)
                        label = 1
                        if (callSuspend(this) { flow.collect(emitter) } == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Counts down one step. A counter at 0 or below is left alone. Otherwise mi.d0_2.k is
            // called with 1000L and this continuation, and the counter is decremented afterwards,
            // so 3 becomes 2. One run lowers it by at most one.
            6 -> {
                val counter = this.spill as MutableIntState
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        if (counter.intValue <= 0) return outcome
                        label = 1
                        if (mi.d0_2.k(1000L, this) == suspended) return suspended
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The decrement reads intValue again after the call, so a change made to the
                // counter in the meantime is taken into account.
                counter.intValue = counter.intValue - 1
                return outcome
            }
            // Reads app settings once and copies kOtpEnabled into otpEnabled on success.
            7 -> {
                val viewModel = this.spill as AuthViewModel
                val suspended = COROUTINE_SUSPENDED
                val response: Any?
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val repository = viewModel.settingsRepository
                        label = 1
                        response = callSuspend(this) { repository.loadSettings() }
                        if (response == suspended) return suspended
                    }
                    1 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        response = result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val settings = response as AppResult
                if (settings is SettingsSuccess) {
                    val otpEnabledState = viewModel.otpEnabled
                    val enabled = settings.settings.kOtpEnabled
                    otpEnabledState.value = enabled
                } else {
                    // AppResult must be SettingsSuccess or SettingsFailed here, and any other
                    // subtype throws NoWhenBranchMatchedException. SettingsFailed only logs a
                    // warning and leaves otpEnabled at its current value.
                    if (settings !is SettingsFailed) throw NoWhenBranchMatchedException()
                    Log.w("NordeDex_VM", "kOtpEnabled illisible — conservation défaut compile=true")
                }
                return outcome
            }
            // Same collect pattern as case 5, feeding plan catalog changes to a StateUpdater
            // created with 0 for the vehicle form.
            8 -> {
                val viewModel = this.spill as AddVehicleViewModel
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val repository = viewModel.planCatalogRepository
                        val flow = repository.observePlanCatalogChanges()
                        val updater = StateUpdater(viewModel, 0)
                        label = 1
                        if (callSuspend(this) { flow.collect(updater) } == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Fetches the VIN decode quota and stores it in the UI state.
            9 -> {
                val viewModel = this.spill as VinDecoderViewModel
                val suspended = COROUTINE_SUSPENDED
                val response: Any?
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val service = viewModel.repository
                        label = 1
                        response = callSuspend(this) { service.getQuotaStatus() }
                        if (response == suspended) return suspended
                    }
                    1 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        response = result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val quota = response as VinDecodeQuota
                val state = viewModel._state
                // Read-copy-compareAndSet loop. If another writer changes the state between the
                // read and the write, compareAndSet fails and the copy is rebuilt from the newer
                // value, so only quota is replaced and other fields set concurrently are kept.
                while (true) {
                    val current = state.value
                    val updated = (current as VinDecoderUiState).copy(quota = quota)
                    if (state.compareAndSet(current, updated)) break
                }
                return outcome
            }
            // Prepares the QR transfer screen: it shows loading, refreshes remote config, loads
            // the user's vehicles once, keeps those visible in the garage and picks one to select.
            // It has two suspension points: label 1 after fetchRemoteConfig and label 2 after
            // reading the vehicle flow.
            10 -> {
                val viewModel = this.spill as CarnetQrViewModel
                val state = viewModel._uiState
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        // Loading is shown and a previous error cleared only on the first pass,
                        // not on resumption.
                        state.value = (state.value as CarnetQrUiState).copy(isLoading = true, error = null)
                    }
                    1, 2 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    var response: Any? = null
                    // label 2 means the vehicle list has arrived. label 1 means fetchRemoteConfig
                    // has finished and the user check and vehicle load come next.
                    if (label == 2) {
                        DiagnosticHelpers.throwIfFailed(result)
                        response = result.getOrNull()
                    } else {
                        if (label == 0) {
                            label = 1
                            if (callSuspend(this) { viewModel.fetchRemoteConfig() } == suspended) return suspended
                        } else {
                            DiagnosticHelpers.throwIfFailed(result)
                        }
                        val currentUid = FirebaseAuth.getInstance().currentUser?.uid
                        if (currentUid != null) {
                            uid = currentUid
                        }
                        // When ki.m_2.Q0 returns true for uid, loading stops with the sign-in
                        // error and no vehicles are loaded.
                        if (ki.m_2.Q0(uid)) {
                            state.value = (state.value as CarnetQrUiState).copy(
                                isLoading = false,
                                error = "Connectez-vous pour générer un QR."
                            )
                            return outcome
                        }
                        // The garage's flow gives lists; the load reads each as a Result, as the account's listener sends them.
                        val vehicles = viewModel.vehicleRepository.observeVehicle(uid).map { Result.success(it) }
                        label = 2
                        // pi.o0_2.n is given the mapped flow and this continuation. Its result,
                        // whether returned here or delivered on resumption at label 2, is read as
                        // a Result holding the vehicle list.
                        response = pi.o0_2.n(vehicles, this)
                        if (response == suspended) return suspended
                    }
                    // A failed Result is treated as an empty list rather than thrown.
                    val loaded = (response as Result<List<VehicleModel>>).getOrDefault(emptyList())
                    val list = ArrayList<VehicleModel>()
                    for (vehicle in loaded) {
                        // Only vehicles passing isVisibleInGarage are offered or can stay
                        // selected.
                        if (vehicle.isVisibleInGarage()) {
                            list.add(vehicle)
                        }
                    }
                    var selectedId = (state.value as CarnetQrUiState).selectedVehicleId
                    if (selectedId != null) {
                        // Keep the previous selection only if it is still among the visible vehicles
                        var found = false
                        for (vehicle in list) {
                            if (vehicle.id == selectedId) {
                                found = true
                                break
                            }
                        }
                        if (!found) {
                            selectedId = null
                        }
                    }
                    // Without a kept selection, the first active vehicle in list order wins;
                    // failing that, the id of the vehicle oh.q_2.v0 returns for the list is used.
                    // For example, with previous id B and list A inactive, C active, B is not
                    // found, so C is chosen.
                    if (selectedId == null) {
                        var active: VehicleModel? = null
                        while (index < list.size) {
                            val candidate = list[index]
                            index++
                            if (candidate.isActive) {
                                active = candidate
                                break
                            }
                        }
                        selectedId = if (active != null) {
                            active.id
                        } else {
                            (oh.q_2.v0(list) as VehicleModel?)?.id
                        }
                    }
                    // The list, the selection and the loading flag are written in one copy, so
                    // observers see them change together.
                    state.value = (state.value as CarnetQrUiState).copy(
                        vehicles = list,
                        selectedVehicleId = selectedId,
                        isLoading = false
                    )
                    // With a selection, selectVehicle takes over and no empty-list error is set.
                    if (selectedId != null) {
                        viewModel.selectVehicle(selectedId)
                        return outcome
                    }
                    // The add-a-vehicle error is set only when there is no selection and the
                    // visible list is empty.
                    if (list.isEmpty()) {
                        state.value = (state.value as CarnetQrUiState).copy(
                            error = "Ajoutez un véhicule pour générer un QR de transfert."
                        )
                    }
                    return outcome
                } catch (e: Exception) {
                    val current = state.value as CarnetQrUiState
                    val message = e.message
                    state.value = current.copy(isLoading = false, error = message ?: "Erreur de chargement")
                    return outcome
                }
            }
            // Flushes the report service's pending requests and completes when that call does.
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val service = this.spill as GeminiReportService
                        label = 1
                        if (callSuspend(this) { service.flushPendingRequests() } == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Runs the stored one-argument function with this continuation as its argument and
            // passes on what it returns, including COROUTINE_SUSPENDED. On resumption the resumed
            // value becomes this coroutine's result.
            12 -> {
                var response: Any? = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val block = this.spill as Function1<Any?, Any?>
                        label = 1
                        val value = block.invoke(this)
                        // response starts as the suspension marker, so after this line it equals
                        // value in both cases and is returned unchanged.
                        if (value != response) response = value
                    }
                    1 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        response = result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return response
            }
            // Disconnects the prober's service and completes when disconnect does.
            13 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val connection = (this.spill as EcuProber).service
                        label = 1
                        if (callSuspend(this) { connection.disconnect() } == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Runs a CoroutineWorker's doWork and completes the worker's future. A returned result
            // is cast to m6.p_2 and set. A throw from doWork, from the resumed result, or from
            // that cast or set goes to future.setException instead, and the coroutine itself
            // returns normally.
            14 -> {
                val worker = this.spill as CoroutineWorker
                val future = worker.future
                val suspended = COROUTINE_SUSPENDED
                var response: Any? = null
                var failure: Throwable
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        try {
                            // label is set inside the try, so a synchronous throw from doWork also
                            // reaches setException.
                            label = 1
                            response = callSuspend(this) { worker.doWork() }
                            if (response == suspended) return suspended
                        } catch (t: Throwable) {
                            failure = t
                            future.setException(failure)
                            return outcome
                        }
                    }
                    1 -> {
                        try {
                            DiagnosticHelpers.throwIfFailed(result)
                            response = result.getOrNull()
                        } catch (t: Throwable) {
                            failure = t
                            future.setException(failure)
                            return outcome
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    future.set(response as m6.p_2)
                    return outcome
                } catch (t: Throwable) {
                    failure = t
                }
                future.setException(failure)
                return outcome
            }
            // Invokes the scope's stored block with the scope as its first argument and this
            // continuation, completing when the block does.
            15 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val scope = this.spill as AppCoroutineScope
                        val block = scope.block
                        label = 1
                        if (block.invoke(scope, this) == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Loads help resources for the maintenance screen. state goes to Loading first, then
            // to Empty for an empty list, or to LoadedState with the user's email, null when
            // signed out, and the fixed string 2.0.7.
            16 -> {
                val viewModel = this.spill as MaintenanceViewModel
                val state = viewModel.mutableState
                val suspended = COROUTINE_SUSPENDED
                val response: Any?
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        state.value = Loading
                        val repository = viewModel.repository
                        label = 1
                        response = callSuspend(this) { repository.loadHelpResources() }
                        if (response == suspended) return suspended
                    }
                    1 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        response = result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The result must be a List; it is then cast unchecked to List<HelpResource>, so
                // its element type is not checked here.
                val list = response as List<*>
                val next: Any
                if (list.isEmpty()) {
                    next = app.ui.maintenance.Empty()
                } else {
                    val email = viewModel.auth.currentUser?.email
                    next = LoadedState(null, null, email, "2.0.7", list as List<HelpResource>)
                }
                state.value = next
                return outcome
            }
            // Sends a verification email to the current user. Failures from getting the user,
            // starting the send or the resumed result are handed to DiagnosticHelpers.wrapFailure,
            // and the case then returns normally.
            17 -> {
                val suspended = COROUTINE_SUSPENDED
                var response: Any? = null
                var failure: Throwable
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        try {
                            // No signed-in user, or a null task from sendEmailVerification, ends
                            // the case quietly without suspending.
                            val currentUser = FirebaseAuth.getInstance().currentUser ?: return outcome
                            val task: Task<Void> = currentUser.sendEmailVerification() ?: return outcome
                            label = 1
                            response = e0.d_2.u(task, this)
                            if (response == suspended) return suspended
                        } catch (t: Throwable) {
                            failure = t
                            DiagnosticHelpers.wrapFailure(failure)
                            return outcome
                        }
                    }
                    1 -> {
                        try {
                            DiagnosticHelpers.throwIfFailed(result)
                            response = result.getOrNull()
                        } catch (t: Throwable) {
                            failure = t
                            DiagnosticHelpers.wrapFailure(failure)
                            return outcome
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // The task's Void result carries no data; the cast only checks the resumed
                    // value's type.
                    val sent = response as Void?
                    return outcome
                } catch (t: Throwable) {
                    failure = t
                }
                DiagnosticHelpers.wrapFailure(failure)
                return outcome
            }
            // Waits on the session's pending work through awaitCompletion and completes when it
            // does.
            18 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val session = (this.spill as SessionHandle).session
                        val pending = session.pending
                        label = 1
                        if (callSuspend(this) { pending.awaitCompletion() } == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Returns what source.load produces as this coroutine's result, or COROUTINE_SUSPENDED
            // while it is pending, in the same pass-through shape as case 12.
            19 -> {
                var response: Any? = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val source = (this.spill as SourceHolder).source
                        label = 1
                        val value = callSuspend(this) { source.load() }
                        if (value != response) response = value
                    }
                    1 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        response = result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return response
            }
            // Collects the status flow into a StateUpdater created with 13. The first pass returns
            // COROUTINE_SUSPENDED whatever callSuspend gave back, and a successful resumption
            // throws KotlinNothingValueException, so this case has no normal return value.
            20 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val viewModel = this.spill as ObdViewModel
                        val events = viewModel.statusFlow
                        val updater = StateUpdater(viewModel, 13)
                        label = 1
                        callSuspend(this) { events.collect(updater) }
                        return suspended
                    }
                    1 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        throw KotlinNothingValueException()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Runs task.execute and completes when it does.
            21 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val task = this.spill as PendingTask
                        label = 1
                        if (callSuspend(this) { task.execute() } == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Refreshes the app settings repository and completes when refresh does.
            22 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val repository = this.spill as AppSettingsRepository
                        label = 1
                        if (callSuspend(this) { repository.refresh() } == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Same collect pattern as cases 5 and 8, feeding plan catalog changes to a
            // CatalogCollector.
            23 -> {
                val viewModel = this.spill as ProfileViewModel
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val repository = viewModel.planCatalogRepository
                        val flow = repository.observePlanCatalogChanges()
                        val collector = CatalogCollector(viewModel, 0)
                        label = 1
                        if (callSuspend(this) { flow.collect(collector) } == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Passes the parts catalogue flow and a DispatchLambda(22, viewModel, null) action to
            // pi.o0_2.i with this continuation. The case completes when that call returns.
            24 -> {
                val viewModel = this.spill as QuoteViewModel
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val repository = viewModel.partsPriceRepository
                        val flow = repository.getPartsCatalogue()
                        val action = DispatchLambda(22, viewModel, null)
                        label = 1
                        if (pi.o0_2.i(flow, action, this) == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Calls offset.update(null) on the panel's offset and completes when it does.
            25 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val offset = (this.spill as PanelState).offset
                        label = 1
                        if (callSuspend(this) { offset.update(null) } == suspended) { outcome = suspended }
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        DiagnosticHelpers.throwIfFailed(result)
                        val callback = FrameKey.instance
                        label = 1
                        if (callSuspend(this) { withFrameMillis(callback) } == suspended) return suspended
                    }
                    1 -> DiagnosticHelpers.throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val listener = (this.spill as FrameWaiter).listener
                // The listener is cast to DefaultFrameListener, so a listener of another type
                // fails with ClassCastException after the frame has passed.
                if (listener != null) { (listener as DefaultFrameListener).notifyFrame() }
                return outcome
            }
        }
    }
}
