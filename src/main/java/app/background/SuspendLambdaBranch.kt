/*
 * Runs many small coroutine bodies for the scan, login, garage, report, help and pricing screens
 * from one SuspendLambda subclass. An integer index and two captured values decide which body
 * runs. A caller builds a template instance. The coroutine machinery then calls invoke or create
 * with a value and a completion. create returns a fresh instance with the same index, and
 * invokeSuspend casts receiver and argument to the types that index expects and runs the body
 * straight through to a return, never suspending. Receiver and argument must match the index, or
 * one of the casts throws ClassCastException at run time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.background

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.viewModelScope
import admin.config.GarageViewModel
import app.dtc.ConnectionState
import app.permission.PermissionRequester
import ad.ScreenComposables
import datastore.internal.VersionHolder
import datastore.internal.VersionedValue
import app.buying.AssessmentLoadCoroutine
import app.buying.BuyingAssessmentViewModel
import app.certification.CertificationViewModel2
import app.chat.ChatViewModel
import app.handoff.LoginPending
import app.handoff.LoginViewModel
import app.home.HomeLoader
import app.home.HomeViewModel
import app.location.City
import app.maintenance.LivePollConfig
import app.maintenance.ObdConnection
import app.quote.PartPriceReference
import app.pricing.QuoteViewModel
import app.repository.HelpResource
import app.repository.HelpResourceRepository
import app.scan.ObdViewModel
import app.screens.ServiceRequestViewModel2
import app.storage.ActivationPreferenceKeys
import app.tasks.AppCoroutineTask
import app.ui.ObdScanViewModel
import app.vehicle2.VehiclesViewModel
import app.ui.report.DtcReportViewModel
import app.ui.report.ScanAnalysisCoroutine
import app.vehicle.SuspendWorker
import app.vehicle.VehicleTask
import app.vehicle2.ReportsViewModel
import com.nordedex.congo.data.model.ActivationCodePayload
import com.nordedex.congo.data.model.PartPriceModel
import com.nordedex.congo.data.model.VehicleModel
import com.google.firebase.auth.FirebaseAuth
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import mi.v1_2
import okhttp3.Request

/**
 * Several suspend lambdas merged into one class; [stateIndex] selects which body runs.
 */
class SuspendLambdaBranch : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in both create and invokeSuspend. Any value outside 0 to 22 falls to the
     * else branch, which create rebuilds with index 23.
     */
    val stateIndex: Int
    /**
     * Captured value that every branch reads. Its type depends on stateIndex, for example a
     * Context for 1 or a LivePollConfig for 12.
     */
    val argument: Any?
    var receiver: Any? = null

    /**
     * Used by create for indices 4, 13, 14, 19, 21 and 22, whose receiver is filled in afterwards
     * from the value passed to create.
     */
    constructor(stateIndex: Int, argument: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.stateIndex = stateIndex
        this.argument = argument
    }

    /**
     * Used by create to copy both captured values into a new instance. The index comes last here
     * but first in the other constructor.
     */
    constructor(receiver: Any?, argument: Any?, completion: Continuation<Any?>?, stateIndex: Int) : super(
        2, completion
    ) {
        this.stateIndex = stateIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Builds the instance that actually runs, so invokeSuspend works on a copy and the template's
     * fields stay untouched across invocations. For indices 4, 13, 14, 19, 21 and 22 the receiver
     * becomes the create value, such as the CoroutineScope or MutablePreferences handed in by the
     * caller. Every other index keeps the template's receiver and ignores value.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each branch casts to the same types invokeSuspend later expects, so a wrong captured
        // type fails here, before the body runs.
        return when (stateIndex) {
            0 -> {
                val callable = this.receiver as Callable<*>
                val continuation = this.argument as CancellableContinuation<*>
                SuspendLambdaBranch(callable, continuation, completion as Continuation<Any?>, 0)
            }

            1 -> {
                val viewModel = this.receiver as ObdScanViewModel
                val context = this.argument as Context
                SuspendLambdaBranch(viewModel, context, completion as Continuation<Any?>, 1)
            }

            2 -> {
                val viewModel = this.receiver as ObdScanViewModel
                val state = this.argument as MutableState<*>
                SuspendLambdaBranch(viewModel, state, completion as Continuation<Any?>, 2)
            }

            3 -> {
                val requester = this.receiver as PermissionRequester
                val scanState = this.argument as VehiclesViewModel
                SuspendLambdaBranch(requester, scanState, completion as Continuation<Any?>, 3)
            }

            // The scope to act on arrives as value, while the lifecycle scope implementation stays
            // the captured argument.
            4 -> {
                val scopeImpl = this.argument as LifecycleCoroutineScopeImpl
                val lambda = SuspendLambdaBranch(4, scopeImpl, completion as Continuation<Any?>)
                lambda.receiver = value
                lambda
            }

            5 -> {
                val viewModel = this.receiver as ServiceRequestViewModel2
                val vehicle = this.argument as VehicleModel?
                SuspendLambdaBranch(viewModel, vehicle, completion as Continuation<Any?>, 5)
            }

            6 -> {
                val vehicleId = this.receiver as String?
                val viewModel = this.argument as GarageViewModel
                SuspendLambdaBranch(vehicleId, viewModel, completion as Continuation<Any?>, 6)
            }

            7 -> {
                val viewModel = this.receiver as ChatViewModel
                val text = this.argument as String
                SuspendLambdaBranch(viewModel, text, completion as Continuation<Any?>, 7)
            }

            8 -> {
                val cities = this.receiver as List<*>
                val state = this.argument as MutableState<*>
                SuspendLambdaBranch(cities, state, completion as Continuation<Any?>, 8)
            }

            9 -> {
                val viewModel = this.receiver as ReportsViewModel
                val id = this.argument as String
                SuspendLambdaBranch(viewModel, id, completion as Continuation<Any?>, 9)
            }

            10 -> {
                val viewModel = this.receiver as BuyingAssessmentViewModel
                val id = this.argument as String
                SuspendLambdaBranch(viewModel, id, completion as Continuation<Any?>, 10)
            }

            11 -> {
                val viewModel = this.receiver as CertificationViewModel2
                val id = this.argument as String
                SuspendLambdaBranch(viewModel, id, completion as Continuation<Any?>, 11)
            }

            12 -> {
                val connection = this.receiver as ObdConnection
                val config = this.argument as LivePollConfig
                SuspendLambdaBranch(connection, config, completion as Continuation<Any?>, 12)
            }

            // The block is captured, and the CoroutineScope whose job watches cancellation comes
            // in as value.
            13 -> {
                val block = this.argument as Function0<*>
                val lambda = SuspendLambdaBranch(13, block, completion as Continuation<Any?>)
                lambda.receiver = value
                lambda
            }

            // The payload is captured, and the preferences to write arrive as value.
            14 -> {
                val payload = this.argument as ActivationCodePayload
                val lambda = SuspendLambdaBranch(14, payload, completion as Continuation<Any?>)
                lambda.receiver = value
                lambda
            }

            15 -> {
                val text = this.receiver as String
                val viewModel = this.argument as LoginViewModel
                SuspendLambdaBranch(text, viewModel, completion as Continuation<Any?>, 15)
            }

            16 -> {
                val authStore = this.receiver as () -> Any?
                val state = this.argument as State<*>
                SuspendLambdaBranch(authStore, state, completion as Continuation<Any?>, 16)
            }

            17 -> {
                val viewModel = this.receiver as LoginViewModel
                val request = this.argument as Request
                SuspendLambdaBranch(viewModel, request, completion as Continuation<Any?>, 17)
            }

            18 -> {
                val viewModel = this.receiver as HomeViewModel
                val id = this.argument as String
                SuspendLambdaBranch(viewModel, id, completion as Continuation<Any?>, 18)
            }

            // The version holder to compare against is captured, and the current holder arrives as
            // value.
            19 -> {
                val holder = this.argument as VersionHolder
                val lambda = SuspendLambdaBranch(19, holder, completion as Continuation<Any?>)
                lambda.receiver = value
                lambda
            }

            20 -> {
                val viewModel = this.receiver as ObdViewModel
                val state = this.argument as State<*>
                SuspendLambdaBranch(viewModel, state, completion as Continuation<Any?>, 20)
            }

            21 -> {
                val repository = this.argument as HelpResourceRepository
                val lambda = SuspendLambdaBranch(21, repository, completion as Continuation<Any?>)
                lambda.receiver = value
                lambda
            }

            22 -> {
                val viewModel = this.argument as QuoteViewModel
                val lambda = SuspendLambdaBranch(22, viewModel, completion as Continuation<Any?>)
                lambda.receiver = value
                lambda
            }

            else -> {
                // Any unknown index ends up here and is rebuilt as 23, so it runs the DTC report
                // body.
                val viewModel = this.receiver as DtcReportViewModel
                val code = this.argument as String
                SuspendLambdaBranch(viewModel, code, completion as Continuation<Any?>, 23)
            }
        } as Continuation<Unit>
    }

    /**
     * Ignores the template's own state beyond its captured values: it creates a fresh instance
     * from p1 and the completion, then starts it with a successful Unit result.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(p1, p2 as Continuation<*>) as SuspendLambdaBranch).invokeSuspend(
            Result.success(
                Unit
            )
        )
    }

    /**
     * Every branch returns without suspending. The return value is Unit, a Boolean, a list or an
     * HTTP response depending on the index.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed resume result before any branch body runs.
        result.getOrThrow()
        when (this.stateIndex) {
            // Runs the callable and resumes the waiting continuation with its result. Any
            // Throwable the callable throws is passed on as a failure, so nothing escapes this
            // branch.
            0 -> {
                val continuation = this.argument as CancellableContinuation<Any?>
                try {
                    continuation.resumeWith(Result.success((this.receiver as Callable<*>).call()))
                } catch (th: Throwable) {
                    continuation.resumeWith(Result.failure(th))
                }
                return Unit
            }

            1 -> {
                val viewModel = this.receiver as ObdScanViewModel
                // Without a saved favourite, the selected dongle is cleared to null. Otherwise the
                // favourite is loaded.
                if (!viewModel.donglePreferences.hasFavoriteDongle()) {
                    viewModel._selectedDongle.value = null
                } else {
                    viewModel.loadFavoriteDongle()
                }
                // When Bluetooth is off, the nearby device list keeps whatever value it already
                // had.
                if (ScreenComposables.isBluetoothEnabled(this.argument as Context)) {
                    val bondedState = viewModel._nearbyDevices
                    var devices: List<BluetoothDevice> = emptyList()
                    // Missing permission, no adapter, a null bonded set and a SecurityException
                    // all publish an empty list rather than leaving the old one.
                    if (!viewModel.hasBluetoothPermission()) {
                        bondedState.value = devices
                    } else {
                        val manager = viewModel.context.getSystemService("bluetooth") as? BluetoothManager
                        // Falls back to the default adapter when the system service or its adapter
                        // is null.
                        val adapter: BluetoothAdapter? = manager?.adapter ?: BluetoothAdapter.getDefaultAdapter()
                        if (adapter == null) {
                            bondedState.value = devices
                        } else {
                            try {
                                val bondedDevices: Set<BluetoothDevice>? = adapter.bondedDevices
                                val list = bondedDevices?.toList()
                                if (list != null) {
                                    devices = list
                                }
                            } catch (e: SecurityException) {
                                Log.w("ScanVM", "bondedDevices denied: " + e.message)
                            }
                            bondedState.value = devices
                        }
                    }
                }
                // Connection is attempted whether or not Bluetooth passed the enabled check, as
                // long as permission is held.
                if (viewModel.hasBluetoothPermission()) {
                    viewModel.connectSelectedDongle()
                }
                // halted is cleared before the link is checked, so a scan launched here is not
                // seen as halted.
                viewModel.halted = false
                // A scan starts only once the OBD stream reports ready. Otherwise nothing is
                // launched here.
                if (viewModel.obd2Service.isStreamReady()) {
                    viewModel.launchScan()
                }
                return Unit
            }

            // Looks up the stored OBD profile for the dongle name in the state. For example, "ELM"
            // reads the key "obdProfile:ELM", while a null or blank name sets the profile to null.
            2 -> {
                val viewModel = this.receiver as ObdScanViewModel
                var dongleName = (this.argument as MutableState<String?>).value
                var profile: String? = null
                if (dongleName != null) {
                    if (dongleName.isBlank()) {
                        dongleName = null
                    }
                    if (dongleName != null) {
                        profile = viewModel.obdPreferenceStore.prefs.getString("obdProfile:" + dongleName, null)
                    }
                }
                viewModel.obdProfile.value = profile
                return Unit
            }

            // Permissions are requested first. The vehicle scan starts only if a user is signed
            // in, using that user's uid.
            3 -> {
                (this.receiver as PermissionRequester).launchPermissions()
                val uid = FirebaseAuth.getInstance().currentUser
                    ?.uid
                if (uid != null) {
                    (this.argument as VehiclesViewModel).startScan(uid)
                }
                return Unit
            }

            // Registers the scope as an observer while the lifecycle is at least INITIALIZED. For
            // a DESTROYED lifecycle, which ranks below INITIALIZED, it cancels the job of the
            // given scope instead.
            4 -> {
                val scope = this.receiver as CoroutineScope
                val scopeImpl = this.argument as LifecycleCoroutineScopeImpl
                val lifecycle = scopeImpl.lifecycle
                if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycle.addObserver(scopeImpl)
                } else {
                    scope.coroutineContext[Job]?.cancel(null)
                }
                return Unit
            }

            // A null vehicle sets the selected service value to null.
            5 -> {
                (this.receiver as ServiceRequestViewModel2).selectedServiceFlow.value =
                    (this.argument as VehicleModel?)?.brand
                return Unit
            }

            // A null or blank id launches nothing. Otherwise the garage work runs in the view
            // model's scope.
            6 -> {
                val vehicleId = this.receiver as String?
                if (vehicleId != null && !vehicleId.isBlank()) {
                    val garage = this.argument as GarageViewModel
                    garage.viewModelScope.launch(block = SuspendWorker(garage, vehicleId, null, 14))
                }
                return Unit
            }

            7 -> {
                return Unit
            }

            // Keeps the selected city valid. If its id is not in the list, it takes the first
            // city's id, or "brazzaville" when the list is empty. For example, a selection of "x"
            // with cities [a, b] becomes "a".
            8 -> {
                val cities = this.receiver as List<City>
                val selectedCity = this.argument as MutableState<String>
                if (cities.none { it.id == selectedCity.value }) {
                    selectedCity.value = cities.firstOrNull()?.id ?: "brazzaville"
                }
                return Unit
            }

            // Launches the report load with no check on the id, unlike branches 6, 15 and 18.
            9 -> {
                val viewModel = this.receiver as ReportsViewModel
                val reportId = this.argument as String
                viewModel.viewModelScope.launch(block = SuspendWorker(viewModel, reportId, null, 20))
                return Unit
            }

            // Launches the assessment load for the id in the view model's scope, with no blank
            // check.
            10 -> {
                val viewModel = this.receiver as BuyingAssessmentViewModel
                val assessmentId = this.argument as String
                viewModel.viewModelScope.launch(block = AssessmentLoadCoroutine(viewModel, assessmentId, 1))
                return Unit
            }

            // Launches the certification load for the id in the view model's scope, with no blank
            // check.
            11 -> {
                val viewModel = this.receiver as CertificationViewModel2
                val certificationId = this.argument as String
                viewModel.viewModelScope.launch(block = VehicleTask(viewModel, certificationId, null, 12))
                return Unit
            }

            // Starts or restarts the live polling session under the connection's lock, so
            // concurrent calls cannot launch two jobs.
            12 -> {
                val connection = this.receiver as ObdConnection
                val config = this.argument as LivePollConfig
                synchronized(connection) {
                    // Incremented on every call, whether or not a new job is started.
                    connection.maxRetries++
                    val job = connection.sessionJob
                    // A new job is launched only when none exists, the old one is no longer
                    // active, or the poll plan differs. An active job with an equal config is left
                    // running.
                    if (job == null || !job.isActive || connection.pollPlan != config) {
                        val previousJob = connection.sessionJob
                        // The old job is cancelled before the plan and job fields are replaced, so
                        // at most one session job is held by the connection.
                        previousJob?.cancel(null)
                        connection.pollPlan = config
                        connection.sessionJob = connection.coroutineScope.launch(
                            block = AppCoroutineTask(connection, config, null, 3)
                        )
                    }
                }
                return Unit
            }

            // Runs the blocking block on the current thread while the scope's job is watched
            // through a completion handler registered with onCancelling set.
            13 -> {
                val context = (this.receiver as CoroutineScope).coroutineContext
                val block = this.argument as () -> Any?
                try {
                    val threadState = v1_2()
                    // The handle returned by invokeOnCompletion is stored on the thread state
                    // before the loop reads that state.
                    threadState.f = context.job.invokeOnCompletion(onCancelling = true, handler = threadState)
                    val stateUpdater = v1_2.i
                    while (true) {
                        val state = stateUpdater.get(threadState)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                v1_2.m(state)
                            }
                        } else if (!stateUpdater.compareAndSet(threadState, state, 0)) {
                            continue
                        }
                        try {
                            // The block's result is returned directly as this branch's result.
                            return block()
                        } finally {
                            // Runs after the block whether it returns or throws.
                            threadState.l()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt during the block becomes a CancellationException whose cause is
                    // the original InterruptedException.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }

            // Writes all four payload fields into the preferences passed in as value, overwriting
            // earlier entries under the same keys.
            14 -> {
                val preferences = this.receiver as MutablePreferences
                val payload = this.argument as ActivationCodePayload
                preferences[ActivationPreferenceKeys.ACTIVATION_CODE] = payload.activationCode
                preferences[ActivationPreferenceKeys.REQUEST_ID] = payload.requestId
                preferences[ActivationPreferenceKeys.TIER] = payload.tier
                preferences[ActivationPreferenceKeys.EXPIRES_AT] = payload.expiresAt
                return Unit
            }

            15 -> {
                val code = this.receiver as String
                // A blank code launches nothing. Otherwise the login task runs in the view model's
                // scope.
                if (!code.isBlank()) {
                    val viewModel = this.argument as LoginViewModel
                    viewModel.viewModelScope.launch(block = AppCoroutineTask(viewModel, code, null, 15))
                }
                return Unit
            }

            // The callback is the receiver and the watched state is the argument.
            16 -> {
                // The callback is invoked only while the state is LoginPending.
                if ((this.argument as State<*>).value is LoginPending) {
                    (this.receiver as () -> Any?).invoke()
                }
                return Unit
            }

            // Executes the request synchronously on the calling thread and returns the response
            // itself. An exception from execute propagates out of invokeSuspend.
            17 -> {
                return (this.receiver as LoginViewModel).httpClient.newCall(this.argument as Request)
                    .execute()
            }

            // A blank vehicle id skips loading. Otherwise the home loader runs in the view model's
            // scope.
            18 -> {
                val viewModel = this.receiver as HomeViewModel
                val vehicleId = this.argument as String
                if (!vehicleId.isBlank()) {
                    viewModel.viewModelScope.launch(block = HomeLoader(viewModel, vehicleId, null, 2))
                }
                return Unit
            }

            // Returns true only when the current holder is a VersionedValue whose containsMatches
            // is at most the captured holder's. For example, 3 against 5 gives true, while 6
            // against 5 or a plain VersionHolder gives false.
            19 -> {
                val current = this.receiver as VersionHolder
                val isUpToDate: Boolean =
                    current is VersionedValue && current.containsMatches <= (this.argument as VersionHolder).containsMatches
                return isUpToDate
            }

            // A state value that is not a ConnectionState counts as not connected.
            20 -> {
                // refresh runs only while the adapter connection is ready.
                if (((argument as State<*>).value as? ConnectionState)?.isConnected() == true) {
                    (receiver as ObdViewModel).refresh()
                }
                return Unit
            }

            // Reads each help asset named by the repository from "help/<name>.md" as UTF-8 text
            // and returns the ones that load.
            21 -> {
                val repository = this.argument as HelpResourceRepository
                // Only successfully read resources are added, so the list can be shorter than the
                // repository's resource list.
                val helpResources = ArrayList<HelpResource>()
                (repository.resources as Iterable<Pair<String, String>>).forEachIndexed { index, pair ->
                    val name = pair.first
                    val title = pair.second
                    // The index stored in each resource is its position in the repository list,
                    // counting entries that failed. If the second of three fails, the result holds
                    // indices 0 and 2.
                    val loaded = runCatching {
                        BufferedReader(
                            InputStreamReader(repository.context.assets.open((("help/" + name) + ".md")), Charsets.UTF_8),
                            8192
                        ).use { reader: BufferedReader -> reader.readText() }
                            .let { HelpResource(name, title, it, index) }
                    }
                    // A failed read is logged with the asset name and skipped, so one bad file
                    // does not stop the rest.
                    loaded.exceptionOrNull()?.let {
                        Log.w(
                            "HelpResourceRepository",
                            "Asset help/" + name + ".md illisible: " + it.message
                        )
                    }
                    val resource = loaded.getOrNull()
                    if (resource != null) {
                        helpResources.add(resource)
                    }
                }
                return helpResources
            }

            // Converts the received price models into references field by field, in list order.
            22 -> {
                val models = this.receiver as List<PartPriceModel>
                val viewModel = this.argument as QuoteViewModel
                val references = viewModel._references
                val modelIterable = models as Iterable<PartPriceModel>
                // Sizes the list to the model count when it is a Collection, otherwise starts at
                // 10.
                val converted = ArrayList<PartPriceReference>(
                    if (modelIterable is Collection<*>) modelIterable.size else 10
                )
                val iterator = modelIterable.iterator()
                while (iterator.hasNext()) {
                    val model = iterator.next()
                    converted.add(
                        PartPriceReference(
                            model.id,
                            model.name,
                            model.category,
                            model.typicalPriceFcfa,
                            model.minPriceFcfa,
                            model.maxPriceFcfa,
                            model.unit,
                            model.synonyms
                        )
                    )
                }
                // The references are published before recalculate runs, so the recalculation sees
                // the new list.
                references.value = converted
                viewModel.recalculate()
                return Unit
            }

            else -> {
                // Launches the scan analysis for the DTC code in the view model's scope. This
                // branch also serves any index without its own case.
                val viewModel = this.receiver as DtcReportViewModel
                val code = this.argument as String
                viewModel.viewModelScope.launch { ScanAnalysisCoroutine(viewModel, code, null).runScan() }
                return Unit
            }
        }
    }
}
