/*
 * Runs one of two suspend jobs for a screen, chosen by which constructor built the instance. The
 * first constructor stores the request form's Compose states and a nav controller; invoke reads
 * those states, submits them through PurchaseRequestViewModel and, on success, writes a flag to
 * the back stack entry and calls the nav controller. The second stores camera and recognition
 * state; invoke checks permission, binds a preview and a text recognition analysis use case to the
 * lifecycle owner, then suspends until cancelled with a CloseOnErrorHandler registered for
 * cancellation.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import camera.TextRecognitionAnalyzer
import com.google.android.gms.internal.mlkit_vision_text_common.zzun
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.vehicle2.CloseOnErrorHandler
import ui.ScreenComposables
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/** Mode 0 submits the service request, mode 1 runs a camera text recognition session until cancelled. */
class ServiceRequestCoroutine : suspend (CoroutineScope) -> Unit {

    /**
     * Set to 0 or 1 by the constructor that ran; invoke treats every value other than 0 as the
     * camera job.
     */
    private val mode: Int

    /**
     * The lateinit fields from here through navController are assigned only by the request
     * constructor, so reading one on a camera instance throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PurchaseRequestViewModel
    private lateinit var forSelfState: MutableState<Boolean>
    private lateinit var thirdNameState: MutableState<String>
    private lateinit var thirdPhoneState: MutableState<String>
    private lateinit var thirdLocationState: MutableState<String>
    private lateinit var selectedVehicleIdState: MutableState<String?>
    private lateinit var thirdPartyProvidesVehicleState: MutableState<Boolean>
    private lateinit var preferredDateState: MutableState<Date?>
    private lateinit var preferredLocationState: MutableState<String>
    private lateinit var contactWhatsAppState: MutableState<Boolean>
    private lateinit var notesState: MutableState<String>
    private lateinit var navController: r5.b0_2

    /**
     * The fields from here on are assigned only by the camera constructor, with the same rule the
     * other way round.
     */
    private lateinit var permissionState: pa.g_2
    private lateinit var context: Context
    private lateinit var executor: ExecutorService
    private lateinit var previewView: r0.i_2
    private lateinit var isBarcodeScanned: AtomicBoolean
    private lateinit var lastScanTime: AtomicReference<Any?>
    private lateinit var isAnalyzerAttached: AtomicInteger
    private lateinit var onBarcodeDetected: (String) -> Unit
    private lateinit var cameraProviderReady: MutableState<Boolean>
    private lateinit var lifecycleOwner: androidx.lifecycle.v_2

    constructor(viewModel: PurchaseRequestViewModel, forSelfState: MutableState<Boolean>, thirdNameState: MutableState<String>, thirdPhoneState: MutableState<String>, thirdLocationState: MutableState<String>, selectedVehicleIdState: MutableState<String?>, thirdPartyProvidesVehicleState: MutableState<Boolean>, preferredDateState: MutableState<Date?>, preferredLocationState: MutableState<String>, contactWhatsAppState: MutableState<Boolean>, notesState: MutableState<String>, navController: r5.b0_2) {
        mode = 0
        this.viewModel = viewModel
        this.forSelfState = forSelfState
        this.thirdNameState = thirdNameState
        this.thirdPhoneState = thirdPhoneState
        this.thirdLocationState = thirdLocationState
        this.selectedVehicleIdState = selectedVehicleIdState
        this.thirdPartyProvidesVehicleState = thirdPartyProvidesVehicleState
        this.preferredDateState = preferredDateState
        this.preferredLocationState = preferredLocationState
        this.contactWhatsAppState = contactWhatsAppState
        this.notesState = notesState
        this.navController = navController
    }

    constructor(permissionState: pa.g_2, context: Context, executor: ExecutorService, previewView: r0.i_2, isBarcodeScanned: AtomicBoolean, lastScanTime: AtomicReference<Any?>, isAnalyzerAttached: AtomicInteger, onBarcodeDetected: (String) -> Unit, cameraProviderReady: MutableState<Boolean>, lifecycleOwner: androidx.lifecycle.v_2) {
        mode = 1
        this.permissionState = permissionState
        this.context = context
        this.executor = executor
        this.previewView = previewView
        this.isBarcodeScanned = isBarcodeScanned
        this.lastScanTime = lastScanTime
        this.isAnalyzerAttached = isAnalyzerAttached
        this.onBarcodeDetected = onBarcodeDetected
        this.cameraProviderReady = cameraProviderReady
        this.lifecycleOwner = lifecycleOwner
    }

    override suspend fun invoke(p1: CoroutineScope) {
        when (mode) {
            0 -> {
                // A ThirdPartyInfo is built only when the form is not for self and the name has
                // non-whitespace text; a name of only spaces gives null even when phone and
                // location are filled.
                val thirdParty: ThirdPartyInfo? = if (!ScreenComposables.isForSelf(forSelfState) && !thirdNameState.value.isBlank()) {
                    ThirdPartyInfo(thirdNameState.value, thirdPhoneState.value, thirdLocationState.value)
                } else {
                    null
                }
                // The state values are read when this coroutine runs, not when the submit action
                // was created; the contact method goes out as the string whatsapp or call, and
                // only a successful result is acted on below.
                val result = viewModel.submitRequest(
                    forSelfState.value,
                    thirdParty,
                    selectedVehicleIdState.value,
                    thirdPartyProvidesVehicleState.value,
                    preferredDateState.value,
                    preferredLocationState.value,
                    if (contactWhatsAppState.value) "whatsapp" else "call",
                    notesState.value
                )
                result.onSuccess {
                    // Tell the previous screen that a request went through
                    val backStackEntry = navController.i()
                    // When i() returns an entry, its y value is cast to the saved-state type and
                    // given true under service_request_submitted; a null entry or null value skips
                    // that write.
                    if (backStackEntry != null) {
                        val savedStateHandle = backStackEntry.y.value as androidx.lifecycle.s0_2?
                        savedStateHandle?.c(true, "service_request_submitted")
                    }
                    // b() runs only when p, given the services route pattern and two false flags,
                    // returns true.
                    if (navController.p("services?preSelectService={preSelectService}&buyingAssessmentId={buyingAssessmentId}", false, false)) {
                        navController.b()
                    }
                }
            }
            else -> startCameraPreview(p1)
        }
    }

    private suspend fun startCameraPreview(scope: CoroutineScope) {
        // Returns at once, binding nothing and never suspending, when the check on the permission
        // state fails.
        if (!b0.d_2.E(permissionState.b())) {
            return
        }
        // The main executor goes to the analyzer, while the analysis use case itself runs on the
        // executor passed in.
        val mainExecutor: Executor = b4.c_2.getMainExecutor(context)
        val cameraProvider = f0.h_2.K(context).get() as q0.e_2
        val preview = a0.h_2(4).c()
        preview.C(previewView.getSurfaceProvider())

        // Text recognizer client
        val recognizerOptions = qd.a_2.c
        // The recognizer is assembled from a task and an executor taken from the factory, keyed by
        // the same recognizerOptions it is finally given.
        val recognizerFactory = ed.g_2.c().a(pd.g_2::class.java) as pd.g_2
        val recognizerTask = recognizerFactory.a.get(recognizerOptions) as pd.a_2
        val recognizerExecutor = recognizerFactory.b.a.get() as Executor
        val recognizer = pd.f_2(recognizerTask, recognizerExecutor, zzun.zzb(recognizerOptions.b()), recognizerOptions)

        // Image analysis use case
        val analysisBuilder = a0.h_2(2)
        val optionsBundle = analysisBuilder.b
        // The value is put into the builder's option bundle before the config is built from that
        // bundle, so the config carries it.
        optionsBundle.n(d0.o0_2.b, 0)
        val analysisConfig = d0.o0_2(d0.d1_2.a(optionsBundle))
        d0.r0_2.C(analysisConfig)
        val imageAnalysis = b0.e0_2(analysisConfig)
        // The analyzer gets the shared atomics, the detection callback and cameraProviderReady, so
        // scan state lives in objects owned by the caller rather than in this coroutine.
        imageAnalysis.D(executor, TextRecognitionAnalyzer(isBarcodeScanned, recognizer, lastScanTime, isAnalyzerAttached, mainExecutor, onBarcodeDetected, cameraProviderReady))

        // Any exception from f() or from binding is swallowed, so the coroutine still suspends
        // below even when binding fails.
        runCatching {
            cameraProvider.f()
            val cameraSelector = b0.q_2.c
            cameraProvider.c(lifecycleOwner, cameraSelector, preview, imageAnalysis)
        }
        // Keep the camera bound until the coroutine is cancelled
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation(CloseOnErrorHandler(scope, cameraProvider, 0))
        }
        runCatching {
            cameraProvider.f()
        }
    }
}
