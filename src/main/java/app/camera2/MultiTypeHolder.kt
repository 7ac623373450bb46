/*
 * Holds an int kind and an untyped payload, and implements several unrelated callback and helper
 * interfaces whose methods each cast the payload to the type their feature expects. Each
 * constructor sets the kind and builds the payload, sometimes choosing an implementation by SDK
 * level. A method therefore only works on an instance built by the matching constructor, and
 * another feature's method fails at its cast. The kind is read only by onFailure and toString to
 * pick a branch; the other methods rely on the payload's runtime type. The companion factory
 * builds a kind-28 instance from dynamic range profiles or returns DynamicRanges.fallback.
 */
package app.camera2

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Rational
import android.view.View
import androidx.datastore.core.CorruptionException
import com.nordedex.congo.R
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import app.accessibility.NodeInfoCompat
import app.accessibility.NodeProviderBridge
import app.camera2compat.CameraDeviceApi28
import app.camera2compat.CameraDeviceBase
import app.camera2compat.CaptureSessionApi28
import app.camera2compat.CharacteristicsCompat
import app.camera2compat.DeviceHandlerWrapper
import app.camera2compat.SessionHandlerWrapper
import app.capture.CaptureSession
import app.capture.SessionStates
import app.capture.SyncedCaptureSession
import app.capture.ZoomHandler
import app.captureconfig.RequestOptionsBuilder
import app.chart.ChartValues
import app.chart.Entry
import app.chartevents.EntryHandler
import app.chartrender.EntryRenderer
import app.checks.Checks
import app.compat.CaptureSessionBase
import app.constraints.ConstraintTracking
import app.constraints.ControllerNameFormatter
import app.content.Contexts
import app.controllers.ConstraintController
import app.controllers.NetworkStatusController
import app.controllers.NetworkUsageController
import app.controllers.TrackerController
import app.defaults.Defaults
import app.delegate.SurfaceRequest
import app.delegate.SurfaceRequestHandler
import app.density.TextUnits
import app.dynamicrange.DynamicRanges
import app.dynamicrange.ProfilesWrapper
import app.encoding.Base64Encoding
import app.flow.StateCell
import app.flow.StateCells
import app.futures.ResultCallback
import app.impl.HeadersBuilder
import app.impl.SharedSurface
import app.insets.InsetsControllerLegacy
import app.listeners.SurfaceCallback
import app.log.Logger
import app.os.Handlers
import app.parse.TextSource
import app.preview.PreviewView
import app.preview.SurfaceViewPreview
import app.preview.TextureViewPreview
import app.registry.Binding
import app.rpc.Metadata
import app.scanner.CameraSession
import app.storage.CorruptionRecovery
import app.store.DataState
import app.store.FinalState
import app.store.ReadFailure
import app.store.StateCache
import app.store.StoreState
import app.store.Uninitialized
import app.stream.StreamStateObserver
import app.tasks.DeferredCall
import app.threads.Threads
import app.tokens.BufferedTextSource
import app.trace.TraceMarks
import app.trackers.Trackers
import app.transport.ClientStream
import app.transport.StreamState
import app.worklog.WorkLogger
import app.workspec.WorkItem

open class MultiTypeHolder : CorruptionRecovery, SurfaceRequestHandler, ResultCallback<Any?>, ZoomHandler, EntryHandler,
    StateCache {

    /**
     * Fixed at construction; onFailure branches on 17 versus any other value, and toString
     * branches on 8.
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable. Its runtime type decides which methods can run, and it stays null after
     * the (kind, flag) constructor until it is assigned through this field.
     */
    @JvmField
    var payload: Any? = null

    /**
     * The flag is not stored, and payload is left null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Stores the corruption handler itself as the payload under kind 29; recover invokes it with
     * the exception and returns its result as the replacement data.
     */
    constructor(produceNewData: (CorruptionException) -> Any?) {
        kind = 29
        payload = produceNewData
    }

    /**
     * Builds a payload from the kind alone: 7 gets an accessibility bridge pointing back at this
     * holder, 11 gets Defaults.standard, 26 gets a state cell starting at Uninitialized for
     * currentState and tryUpdate, and any other kind gets an asynchronous Handler on the main
     * looper.
     */
    constructor(kind: Int) {
        this.kind = kind
        payload = when (kind) {
            7 -> NodeProviderBridge(this)
            11 -> Defaults.standard
            26 -> StateCells.create(Uninitialized.instance)
            else -> Handlers.createAsync(Looper.getMainLooper())
        }
    }

    /**
     * Turns the builder's alternating name/value list into a String array of the same size;
     * toString for kind 8 reads it back in pairs.
     */
    constructor(builder: HeadersBuilder) {
        kind = 8
        val namesAndValues = builder.namesAndValues
        payload = namesAndValues.toArray(arrayOfNulls<String>(namesAndValues.size))
    }

    /**
     * On API 28 and above the session wrapper is given null instead of a handler, so the handler
     * argument is used only below 28.
     */
    constructor(session: CameraCaptureSession?, handler: Handler?) {
        kind = 22
        payload = if (Build.VERSION.SDK_INT >= 28) {
            CaptureSessionApi28(session, null)
        } else {
            CaptureSessionBase(session, SessionHandlerWrapper(handler))
        }
    }

    constructor(view: View?) {
        kind = 0
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsControllerApi30(view)
            controller.view = view
            payload = controller
        } else {
            payload = InsetsControllerLegacy(view)
        }
    }

    /**
     * On API 28 and above requireNonNull makes a null device throw at once, while the older path
     * passes a null device through.
     */
    constructor(device: CameraDevice?, handler: Handler?) {
        kind = 24
        payload = if (Build.VERSION.SDK_INT >= 28) {
            CameraDeviceApi28(Objects.requireNonNull(device), null)
        } else {
            CameraDeviceBase(device, DeviceHandlerWrapper(handler))
        }
    }

    /**
     * Builds one controller per constraint in a fixed order for areAllConstraintsMet. The network
     * tracker feeds four of them: modes 2 and 3, the status controller and the usage controller.
     */
    constructor(trackers: Trackers) {
        kind = 15
        val network = trackers.networkTracker
        val list = listOf<ConstraintController>(
            TrackerController(trackers.chargingTracker, 0),
            TrackerController(trackers.batteryTracker),
            TrackerController(trackers.storageTracker, 4),
            TrackerController(network, 2),
            TrackerController(network, 3),
            NetworkStatusController(network),
            NetworkUsageController(network)
        )
        payload = list
    }

    /**
     * Only casts the result; null or Void passes, and any other non-null value throws
     * ClassCastException.
     */
    override fun onSuccess(result: Any?) {
        result as Void?
    }

    override fun onFailure(error: Throwable) {
        when (kind) {
            // Stops the opener under the session lock, then finishes closing only when the state
            // ordinal is 3, 5 or 6 and the error is not a cancellation. For example, ordinal 1 or
            // any CancellationException leaves the session open.
            17 -> {
                val session = payload as CaptureSession
                synchronized(session.lock) {
                    session.opener.stop()
                    val state = SessionStates.ordinalOf(session.state)
                    if ((state == 3 || state == 5 || state == 6) && error !is CancellationException) {
                        Logger.warn(
                            "CaptureSession",
                            "Opening session with fail " + SessionStates.nameOf(session.state),
                            error
                        )
                        session.finishClose()
                    }
                }
            }
            else -> {
                // Releases the held surfaces and then nulls the field under the session lock, so a
                // repeated failure skips the release. It then resets the tracker, notifies the
                // repository, and drops this session from the repository's creating set under the
                // repository's lock.
                val session = payload as SyncedCaptureSession
                synchronized(session.lock) {
                    val surfaces = session.heldSurfaces
                    if (surfaces != null) {
                        for (surface in surfaces as List<SharedSurface>) {
                            surface.release()
                        }
                        session.heldSurfaces = null
                    }
                }
                session.surfaceTracker.reset()
                val repository = session.repository
                repository.onConfigureFailed(session)
                synchronized(repository.lock) {
                    (repository.creatingSessions as LinkedHashSet<Any?>).remove(session)
                }
            }
        }
    }

    override fun recover(e: CorruptionException): Any? {
        return (payload as (CorruptionException) -> Any?).invoke(e)
    }

    /**
     * Called off the main thread, it hands the request to a DeferredCall on the view's main
     * executor and returns, so the view fields below are only touched on the main thread.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        val view = payload as PreviewView
        if (!Threads.isMainThread()) {
            Contexts.getMainExecutor(view.context).execute(DeferredCall(1, this, request))
            return
        }
        Logger.debug("PreviewView", "Surface requested by Preview.")
        val camera = request.camera
        view.cameraInfo = camera.cameraInfo()
        val meteringPointFactory = view.meteringPointFactory
        val rect = camera.cameraControl().sensorRect()
        Rational(rect.width(), rect.height())
        // The sensor rectangle is written while holding the factory's own monitor.
        synchronized(meteringPointFactory) {
            meteringPointFactory.sensorRect = rect
        }
        request.setTransformationListener(
            Contexts.getMainExecutor(view.context),
            SurfaceCallback(this, camera, request, 9)
        )
        // An existing SurfaceViewPreview is kept unless the request needs a texture view. For
        // example, a current TextureViewPreview with shouldUseTextureView false is replaced by a
        // new SurfaceViewPreview. The texture path starts with surfaceDetached false and a fresh
        // completer reference.
        if (view.implementation !is SurfaceViewPreview || PreviewView.shouldUseTextureView(request, view.implementationMode)) {
            view.implementation = if (PreviewView.shouldUseTextureView(request, view.implementationMode)) {
                val textureViewPreview = TextureViewPreview(view, view.previewTransform)
                textureViewPreview.surfaceDetached = false
                textureViewPreview.nextFrameCompleter = AtomicReference()
                textureViewPreview
            } else {
                SurfaceViewPreview(view, view.previewTransform)
            }
        }
        // The observer is stored on the view and registered on the camera state with the main
        // executor before the surface is requested from the implementation.
        val observer = StreamStateObserver(camera.cameraInfo(), view.streamState, view.implementation)
        view.activeObserver.set(observer)
        camera.stateObservable().addObserver(Contexts.getMainExecutor(view.context), observer)
        view.implementation.requestSurface(request, SurfaceCallback(this, observer, camera, 10))
        // Adds the overlay only when it is not already a child, so repeated surface requests do
        // not add it twice.
        if (view.indexOfChild(view.overlayView) == -1) {
            view.addView(view.overlayView)
        }
    }

    /**
     * A null chart payload throws before the entry is checked, so that error wins over a null
     * entry; a null entry on its own just returns without rendering.
     */
    override fun handle(entry: Entry?, renderer: EntryRenderer) {
        val chartValues = payload as ChartValues?
            ?: throw UninitializedPropertyAccessException("lateinit property chartValues has not been initialized")
        val k: Entry = entry ?: return
        renderer.render(chartValues, k)
    }

    /**
     * Zoom reset, request options and capture results do nothing for any kind.
     */
    override fun resetZoom() {
    }

    override fun addRequestOption(builder: RequestOptionsBuilder) {
    }

    override fun onCaptureResult(result: TotalCaptureResult) {
    }

    /**
     * Collects each controller that applies to the work item and whose tracker's current value
     * constrains it. It logs their names if there are any and returns true only when none are
     * found. For example, two applicable controllers with one constrained give one entry, a log
     * line, and false.
     */
    open fun areAllConstraintsMet(workSpec: WorkItem): Boolean {
        val list = ArrayList<ConstraintController>()
        for (w in payload as List<ConstraintController>) {
            if (!w.hasConstraint(workSpec) || !w.isConstrained(w.tracker.currentValue())) continue
            list.add(w)
        }
        if (list.isNotEmpty()) {
            WorkLogger.get().debug(
                ConstraintTracking.TAG,
                "Work " + workSpec.id + " constrained by " + list.joinToString(transform = ControllerNameFormatter.instance)
            )
        }
        return list.isEmpty()
    }

    open fun currentState(): StoreState = (payload as StateCell<Any?>).value as StoreState

    /**
     * Compare-and-set loop that retries whenever another writer changes the cell between the read
     * and the write. A read failure or Uninitialized always takes newState. Data is replaced only
     * by a strictly higher version: cached 3 with new 3 keeps the cached state, and new 4 replaces
     * it. A final state is never replaced.
     */
    open fun tryUpdate(newState: StoreState) {
        val cell = payload as StateCell<Any?>
        do {
            val current = cell.value
            val cached = current as StoreState
            val updated = when {
                cached is ReadFailure || cached == Uninitialized.instance -> newState
                cached is DataState -> if (newState.version > cached.version) newState else cached
                cached is FinalState -> cached
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!cell.compareAndSet(current, updated))
    }

    /**
     * Returns the buffer's live StringBuilder, not a copy, and only when the source is buffered
     * and non-empty; otherwise it returns null.
     */
    open fun pendingText(): StringBuilder? {
        val wh = payload as TextSource
        if (wh is BufferedTextSource) {
            if ((wh as BufferedTextSource).buffer.builder.length != 0) return (wh as BufferedTextSource).buffer.builder
            return null
        } else {
            return null
        }
    }

    open fun writeByte(p0: Byte) {
        (payload as Parcel).writeByte(p0)
    }

    open fun writeFloat(p0: Float) {
        (payload as Parcel).writeFloat(p0)
    }

    /**
     * Writes a one-byte unit tag and then, unless the type is 0, the float value. For example, an
     * Sp value writes byte 1 and then its float, while type 0 writes only byte 0.
     */
    open fun writeTextUnit(p0: Long) {
        val type = TextUnits.type(p0)
        writeByte(
            (
                    if (type == 0L) 0
                    else if (type == 4294967296L) 1
                    else if (type == 8589934592L) 2
                    else 0 // 4294967296L is Sp, 8589934592L is Em, anything else is written as unspecified
            ).toByte())
        if (TextUnits.type(p0) == 0L) return
        writeFloat(TextUnits.value(p0))
    }

    /**
     * Kind 8 prints one "name: value" line per pair; the integer division drops an odd trailing
     * element, so 5 entries give 2 lines. Other kinds fall back to the default string.
     */
    override fun toString(): String {
        when (kind) {
            8 -> {
                (payload as Array<String?>).also {
                    return StringBuilder().apply {
                        for (i in 0 until it.count() / 2) {
                            append(it.getOrNull(2 * i))
                            append(": ")
                            append(it.getOrNull(2 * i + 1))
                            append("\n")
                        }
                    }.toString()
                }
            }
        }
        return super.toString()
    }

    /**
     * Accessibility hooks: no action is performed and no node or focus is ever reported.
     */
    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean = false

    open fun createAccessibilityNodeInfo(virtualViewId: Int): NodeInfoCompat? {
        return null
    }

    /**
     * Looks up the binding for the exact class key, giving null when absent; a null type is a
     * valid key.
     */
    open fun lookup(type: Class<*>?): Binding? =
        (payload as Map<Class<*>?, Binding>)[type]

    open fun findFocus(focus: Int): NodeInfoCompat? =
        null

    override fun minZoom(): Float {
        return 1f
    }

    /**
     * Reads the maximum digital zoom from the characteristics payload. A missing value or one
     * below 1 gives 1, so the range never drops under minZoom: 0.5 becomes 1, and 8.0 stays 8.0.
     */
    override fun maxZoom(): Float {
        val maximumFactor = (payload as CharacteristicsCompat).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float? ?: return 1f
        return if (maximumFactor < 1.0f) 1f else maximumFactor
    }

    /**
     * Under the session lock, sends the preview-failed message to the session's handler only while
     * the preview is active; otherwise the failure is dropped.
     */
    open fun reportPreviewFailed() {
        synchronized((payload as CameraSession).lock) {
            val session = payload as CameraSession
            if (session.previewActive) {
                session.handler.obtainMessage(R.id.zxing_preview_failed).sendToTarget()
            }
        }
    }

    /**
     * Builds the path from the method's full name. Bytes switch the stream to GET and append them
     * Base64-encoded as the query, giving "/" plus the name, "?" and the encoding. The stream
     * state starts under its lock. On any throw the trace check still runs, its own failure is
     * added as suppressed, and the original error is rethrown.
     */
    open fun writeHeaders(headers: Metadata?, bytes: ByteArray?) {
        TraceMarks.startTask()
        try {
            var path = "/" + (payload as ClientStream).method.fullName
            if (bytes != null) {
                (payload as ClientStream).useGet = true
                path = path + "?" + Base64Encoding.base64.encode(bytes)
            }
            synchronized((payload as ClientStream).state.lock) {
                StreamState.start((payload as ClientStream).state, headers, path)
            }
        } catch (e: Throwable) {
            try {
                Objects.requireNonNull(TraceMarks.impl)
            } catch (e2: Throwable) {
                e.addSuppressed(e2)
            }
            throw e
        }
        Objects.requireNonNull(TraceMarks.impl)
    }

    companion object {
        @JvmStatic
        fun fromCharacteristics(characteristics: CharacteristicsCompat): MultiTypeHolder {
            val sdk = Build.VERSION.SDK_INT
            var holder: MultiTypeHolder? = null
            if (sdk >= 33) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    Checks.checkArgument(
                        sdk >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher."
                    )
                    holder = MultiTypeHolder(ProfilesWrapper(profiles), 28)
                }
            }
            if (holder == null) {
                return DynamicRanges.fallback
            }
            return holder
        }
    }
}
