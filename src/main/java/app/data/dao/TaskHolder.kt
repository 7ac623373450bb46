/*
 * Packs many roles into one class that holds an integer kind and two untyped slots, primary and
 * secondary. Each constructor fixes the kind and fills the slots, and each method casts the slots
 * to the types it expects. A caller must only use the methods that match how the instance was
 * built, because a mismatched call fails at the cast. The same object can act as a future callback
 * (onSuccess and onFailure switch on kind), an observable over an observer map, a component
 * builder, a drag handler, a depth-ordered node set, a per-holder record map, or a thin wrapper
 * over a capture session, draw state or work runner.
 */
package app.data.dao

import actions.CameraIdHolder
import actions.SwapTask
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.view.Surface
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.camera.core.ProcessingException
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.node.a_2
import androidx.concurrent.futures.k
import androidx.lifecycle.f0_2
import animation.ItemInfo
import attributes.AttributeKey
import attributes.AttributeMap
import camera.CameraController
import camera.CaptureSessionHandle
import camera.ExecutorCaptureCallback
import camera.StateOrdinals
import checks.StateChecks
import collection.LongArrayMap
import collection.Markers
import collection.SimpleMap
import com.nordedex.congo.data.local.NordeDexLocalDatabase_Impl
import compat.SessionHandlerHolder
import concurrency.CallbackExecutor
import core.CancelledRequestException
import core.CaptureOutcome
import core.SurfaceResult
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.di.AppComponentImpl
import app.di.ActivityRetainedComponentImpl
import drawing.DrawScopeState
import executors.ExecutorProvider
import functions.ValueConsumer
import futures.ResultCallback
import gesture.DragBlock
import gesture.DragInputHandler
import graphics.DrawCanvas
import handlers.IndexedHandler
import holders.ValueHolder
import jobs.IndexedTask
import layout.NodeComparator
import layout.NodeInitializers
import layout.NodeSet
import logging.CameraLogger
import mutation.MutationPriority
import observable.ObserverAdapter
import observable.StateObservable
import observable.StateObserver
import observers.StateObserverImpl
import processing.OutputProcessor
import processing.OutputTarget
import processing.ProcessedOutput
import quirks.DeviceQuirkRegistry
import recycler.HolderRecord
import recycler.ItemViewHolder
import scheduling.TaskRunner
import scopes.StateScope
import support.DragState
import support.EntityAdapter
import targets.TargetNames
import util.Checks
import work.StartToken
import work.WorkProcessor
import workers.StopWorkTask
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.IdentityHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * Objet à deux emplacements (`primary`, `secondary`) dont le rôle dépend de `kind`.
 */
class TaskHolder : ResultCallback, StateObservable, ActivityRetainedComponentBuilder, DragInputHandler {

    /**
     * Selects the role; onSuccess, onFailure and toString branch on it, while the other methods
     * rely on the caller to match it.
     */
    val kind: Int

    /**
     * Its type depends on kind, for example the capture session for 13, the record map for 15, or
     * the base attribute map that toImmutableMap merges into.
     */
    @JvmField
    var primary: Any? = null

    /**
     * For the attribute-map role this is the identity map of pending entries, created by putEntry
     * and set back to null by toImmutableMap.
     */
    var secondary: Any? = null

    /**
     * General form for roles without a dedicated constructor, such as the callbacks for kinds 1, 6
     * and 8.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Stores the first object argument in secondary and aVar in primary, the reverse of the
     * three-argument form; the Boolean is not stored.
     */
    constructor(kind: Int, primary: Any?, secondary: Boolean, aVar: Any?) {
        this.kind = kind
        this.secondary = primary
        this.primary = aVar
    }

    /**
     * Secondary starts null; putEntry and savedStateHandleHolder are the methods that fill it
     * afterwards.
     */
    constructor(primary: Any?, kind: Int) {
        this.primary = primary
        this.kind = kind
    }

    /**
     * Kind 13 keeps the session with the holder whose handler captureBurst2 and startRepeating
     * pass to the session.
     */
    constructor(session: CameraCaptureSession, handlerHolder: SessionHandlerHolder) {
        this.kind = 13
        this.primary = session
        this.secondary = handlerHolder
    }

    /**
     * Kind 0 pairs the database with an entity adapter built on that same database.
     */
    constructor(database: NordeDexLocalDatabase_Impl) {
        this.kind = 0
        this.primary = database
        this.secondary = EntityAdapter(database, 8)
    }

    /**
     * Kind 14 keeps the quirk from the registry, which may be null because of the nullable cast,
     * next to a holder for the camera id.
     */
    constructor(cameraId: String) {
        this.kind = 14
        this.primary =
            DeviceQuirkRegistry.quirks.get(ExtraSupportedOutputSizeQuirk::class.java) as ExtraSupportedOutputSizeQuirk?
        this.secondary = CameraIdHolder(cameraId, 4, false)
    }

    /**
     * Builds the container pairs. Kind 9 gets a lazy depth map and a comparator-ordered node set.
     * Kind 10 gets a reference vector of capacity 16 and a reference queue. Kind 15 gets the
     * record map and a long-keyed map. Any other kind gets an empty object and the HashMap used by
     * addObserver and removeObserver.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind == 9) {
            // NONE mode does no locking, so two threads reading it first at the same time can run
            // the initializer twice.
            this.primary = lazy(LazyThreadSafetyMode.NONE, NodeInitializers.depthMap)
            this.secondary = NodeSet(NodeComparator(1))
            return
        }
        if (kind != 10) {
            if (kind != 15) {
                primary = f0_2()
                secondary = HashMap<Any?, Any?>()
            } else {
                primary = SimpleMap(0)
                secondary = LongArrayMap(null)
            }
        } else {
            this.primary = MutableVector<Reference<Any?>>(16)
            this.secondary = ReferenceQueue<Any?>()
        }
    }

    /**
     * Kind 7 holds the processor and the runner that stopWork queues on.
     */
    constructor(processor: WorkProcessor, workTaskExecutor: TaskRunner) {
        this.kind = 7
        this.primary = processor
        this.secondary = workTaskExecutor
    }

    /**
     * The handler receives this holder itself; the draw state in secondary backs getConfig,
     * getTimeout and setTimeout.
     */
    constructor(drawState: DrawScopeState) {
        this.kind = 3
        this.secondary = drawState
        this.primary = IndexedHandler(this, 23)
    }

    /**
     * Kind 12 builds the scope from the same drag state, and drag hands that scope to each block.
     */
    constructor(dragState: DragState) {
        this.kind = 12
        this.secondary = dragState
        this.primary = StateScope(dragState, 0)
    }

    private fun ignoreFailure(th: Throwable) {
    }

    /**
     * Runs the block inside the state's own drag at UserInput priority, passing it the scope from
     * primary.
     */
    override suspend fun drag(block: DragBlock) {
        val state = secondary as DragState
        state.drag(MutationPriority.UserInput) {
            block.invoke(primary as StateScope)
        }
    }

    /**
     * Runs under the map's lock, so it cannot interleave with addObserver. The adapter is disabled
     * at once, and the rest of the cleanup is queued on the default executor.
     */
    override fun removeObserver(observer: StateObserver) {
        val observers = secondary as HashMap<Any?, Any?>
        synchronized(observers) {
            // An observer that was never added yields null, and then nothing happens.
            val adapter = observers.remove(observer) as ObserverAdapter?
            if (adapter != null) {
                adapter.enabled.set(false)
                ExecutorProvider.defaultExecutor().execute(IndexedTask(17, this, adapter))
            }
        }
    }

    /**
     * Re-adding the same observer replaces its adapter. The old adapter is disabled before the new
     * one is stored, and the swap task is posted to the default executor while the lock is still
     * held.
     */
    override fun addObserver(executor: Executor, observer: StateObserver) {
        val observers = secondary as HashMap<Any?, Any?>
        synchronized(observers) {
            val oldAdapter = observers[observer] as ObserverAdapter?
            if (oldAdapter != null) {
                oldAdapter.enabled.set(false)
            }
            // A non-null observer that is not a StateObserverImpl fails this cast.
            val newAdapter = ObserverAdapter(executor, observer as StateObserverImpl?)
            observers[observer] = newAdapter
            ExecutorProvider.defaultExecutor().execute(SwapTask(this, oldAdapter, newAdapter, 11))
        }
    }

    /**
     * Throws IllegalStateException when node.z() is false, before the set is touched.
     */
    fun addNode(node: a_2) {
        if (!node.z()) {
            throw IllegalStateException("DepthSortedSet.add called on an unattached node".toString())
        }
        val r1 = secondary as NodeSet
        r1.add(node)
    }

    /**
     * Takes a pooled record the first time a holder is seen. It then stores the info as postInfo
     * and sets bit 8, the bit that takeCallback consumes for flag 8.
     */
    fun setCallback(key: ItemViewHolder, callback: ItemInfo) {
        val map = primary as SimpleMap
        var info = map.get(key) as HolderRecord?

        if (info == null) {
            info = HolderRecord.obtain()
            map.put(key, info)
        }
        info.postInfo = callback
        info.flags = info.flags or 8
    }

    /**
     * Copies each base entry whose key is not already pending, so pending values win on duplicate
     * keys. The merged map then replaces primary and secondary is cleared, so a repeat call with
     * no new putEntry returns primary without copying.
     */
    fun toImmutableMap(): AttributeMap {
        val temp = secondary as IdentityHashMap<AttributeKey, Any?>?

        if (temp != null) {
            val entries = (primary as AttributeMap).data.entries
            val iterator = entries.iterator()

            while (iterator.hasNext()) {
                val entry = iterator.next()
                val entryKey = entry.key
                val entryValue = entry.value

                if (!(secondary as IdentityHashMap<AttributeKey, Any?>).containsKey(entryKey)) {
                    (secondary as IdentityHashMap<AttributeKey, Any?>).put(entryKey, entryValue)
                }
            }

            // For example, base {a=1, b=2} with pending {b=5} gives {a=1, b=5}.
            primary = AttributeMap(secondary as IdentityHashMap<AttributeKey, Any?>)
            secondary = null
        }
        return primary as AttributeMap
    }

    /**
     * The callback is wrapped to run on the given executor, and the stored handler is passed
     * along; the session returns the burst's sequence id.
     */
    fun captureBurst2(list: ArrayList<CaptureRequest>, executor: CallbackExecutor, callback: CameraCaptureSession.CaptureCallback): Int {
        return (primary as CameraCaptureSession).captureBurst(list, ExecutorCaptureCallback(executor, callback), (secondary as SessionHandlerHolder).handler)
    }

    fun getConfig(): DrawCanvas {
        return (secondary as DrawScopeState).params.canvas
    }

    /**
     * Returns the size field of the draw parameters, the same field setTimeout writes.
     */
    fun getTimeout(): Long {
        return (secondary as DrawScopeState).params.size
    }

    /**
     * Only kinds 1, 6 and 8 react; any other kind ignores the failure.
     */
    override fun onFailure(th: Throwable) {
        when (kind) {
            1 -> {
                // Kind 1 expects cancellation as the only failure. After the check it reports code
                // 1 with the surface from secondary, where onSuccess reports code 0.
                StateChecks.checkState(
                    th is CancelledRequestException,
                    "Camera surface session should only fail with request cancellation. Instead failed due to:\n$th",
                )
                (primary as ValueConsumer).accept(
                    SurfaceResult(
                        1,
                        (secondary as Surface?),
                    ),
                )
            }

            // Kind 6 only logs. A cancellation with targets equal to 2 is logged at debug level;
            // any other failure is logged as a warning that names the targets.
            6 -> {
                val used = (primary as OutputTarget).targets
                if (used == 2 && th is CancellationException) {
                    CameraLogger.logDebug(
                        "DualSurfaceProcessorNode",
                        "Downstream VideoCapture failed to provide Surface.",
                    )
                } else {
                    CameraLogger.logWarningWithCause(
                        "DualSurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + TargetNames.describeUseCases(used),
                        th,
                    )
                }
            }

            8 -> (primary as k).b(th)
        }
    }

    override fun onSuccess(obj: Any?) {
        when (kind) {
            1 -> (primary as ValueConsumer).accept(
                SurfaceResult(
                    0,
                    (secondary as Surface?),
                ),
            )

            // Kind 6 passes the output to the processor in secondary's value, which is read at
            // call time. A ProcessingException is logged and not rethrown.
            6 -> {
                val output = obj as ProcessedOutput
                try {
                    ((secondary as ValueHolder).value as OutputProcessor).onOutput(output)
                } catch (e: ProcessingException) {
                    CameraLogger.logErrorWithCause(
                        "DualSurfaceProcessorNode",
                        "Failed to send SurfaceOutput to SurfaceProcessor.",
                        e,
                    )
                }
            }

            // Passes the outcome stored in secondary, not obj.
            8 -> (primary as k).a((secondary as CaptureOutcome?))
            else -> {
                // Any kind other than 1, 6 or 8 lands here: the session in primary is dropped from
                // the controller's pending set before the state check.
                val controller = secondary as CameraController
                controller.pendingSessions.remove(primary as CaptureSessionHandle?)

                // Ordinals 1 and 4 go straight to the close check. Ordinal 5, and 6 with a
                // non-zero deviceError, log first and then check. Any other state returns; for
                // example, 6 with deviceError 0 returns without closing.
                val stateOrdinal = StateOrdinals.ordinalOf(controller.state)
                if (stateOrdinal != 1 && stateOrdinal != 4) {
                    if (stateOrdinal != 5 && (stateOrdinal != 6 || controller.deviceError == 0)) {
                        return
                    }
                    controller.debugLog("Camera reopen required. Checking if the current camera can be closed safely.", null)
                }

                // Closes only when no pending session is left and a device is open; nulling the
                // field keeps a later callback from closing it twice.
                if (controller.pendingSessions.isEmpty()) {
                    if (controller.cameraDevice != null) {
                        controller.debugLog("closing camera", null)
                        controller.cameraDevice!!.close()
                        controller.cameraDevice = null
                    }
                }
            }
        }
    }

    /**
     * Same wrapping as captureBurst2, applied to a repeating request.
     */
    fun startRepeating(captureRequest: CaptureRequest, executor: CallbackExecutor, callback: CameraCaptureSession.CaptureCallback): Int {
        return (primary as CameraCaptureSession).setRepeatingRequest(captureRequest, ExecutorCaptureCallback(executor, callback), (secondary as SessionHandlerHolder).handler)
    }

    fun setTimeout(d: Long) {
        (secondary as DrawScopeState).params.size = d
    }

    /**
     * Queues the stop on the runner instead of calling the processor directly; reason and the
     * false flag pass through unchanged.
     */
    fun stopWork(workSpecId: StartToken, reason: Int) {
        (secondary as TaskRunner).executeTask(StopWorkTask(primary as WorkProcessor, workSpecId, false, reason))
    }

    fun removeNode(node: a_2): Boolean {
        if (!node.z()) {
            throw IllegalStateException("DepthSortedSet.remove called on an unattached node".toString())
        }
        val r1 = secondary as NodeSet
        return r1.remove(node)
    }

    /**
     * Clears bit 1 and leaves bits 4 and 8. A holder with no record is ignored, and the record
     * stays in the map even if no bits remain.
     */
    fun clearPending(key: ItemViewHolder) {
        val map = primary as SimpleMap
        val info = map.get(key) as HolderRecord?

        if (info == null) return

        info.flags = info.flags and 1.inv()
    }

    /**
     * Consumes preInfo for flag 4 or postInfo for flag 8. For example, flags 12 with flag 8 leave
     * 4 and return postInfo. A later call with flag 4 leaves no bits in 0xC, so the record is
     * removed, reset and released. Any other flag whose bit is set throws after that bit is
     * cleared. An unset bit or a missing key returns null.
     */
    fun takeCallback(key: ItemViewHolder, flag: Int): ItemInfo? {
        val map = primary as SimpleMap
        val index = map.indexOfKey(key)

        if (index >= 0) {
            val info = map.valueAt(index) as HolderRecord?

            if (info != null && (info.flags and flag) != 0) {
                val newFlags = info.flags and (flag.inv())
                info.flags = newFlags

                val result = when (flag) {
                    4 -> info.preInfo
                    8 -> info.postInfo
                    else -> throw IllegalArgumentException("Must provide flag PRE or POST")
                }

                // 0xC covers bits 4 and 8; bit 1 alone does not keep the record.
                if ((newFlags and 0xC) == 0) {
                    map.removeAt(index)
                    info.flags = 0
                    info.preInfo = null
                    info.postInfo = null
                    HolderRecord.pool.release(info)
                }
                return result
            }
        }
        return null
    }

    /**
     * Scans the long-keyed map from the end for the first value identical to the holder. It marks
     * that slot deleted and sets garbage rather than compacting. It then removes and recycles the
     * holder's record, if one exists.
     */
    fun removeEntry(key: ItemViewHolder) {
        val lifecycle = secondary as LongArrayMap
        var i = lifecycle.size() - 1

        while (i >= 0) {
            if (key === lifecycle.valueAt(i)) {
                val temp = lifecycle.values
                val old = temp[i]

                // A slot already marked deleted is left unchanged.
                if (old !== Markers.DELETED) {
                    temp[i] = Markers.DELETED
                    lifecycle.garbage = true
                }
                break
            }
            i--
        }

        val map = primary as SimpleMap
        val state = map.remove(key) as HolderRecord?

        if (state != null) {
            state.flags = 0
            state.preInfo = null
            state.postInfo = null
            HolderRecord.pool.release(state)
        }
    }

    /**
     * Creates the pending map with capacity 1 on first use. Keys match by identity, so putting the
     * same key object again overwrites its value.
     */
    fun putEntry(key: AttributeKey, value: Any?) {
        if ((secondary as IdentityHashMap<AttributeKey, Any?>?) == null) {
            secondary = IdentityHashMap<AttributeKey, Any?>(1)
        }
        (secondary as IdentityHashMap<AttributeKey, Any?>).put(key, value)
    }

    /**
     * Only stores the holder and returns this for chaining; build checks it.
     */
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        secondary = holder
        return this
    }

    /**
     * Checks the holder through requireBuilderValue; the component is then built from primary
     * alone.
     */
    override fun build(): ActivityRetainedComponent {
        Checks.requireBuilderValue(secondary as SavedStateHandleHolder?, SavedStateHandleHolder::class.java)
        return ActivityRetainedComponentImpl(
            primary as AppComponentImpl?,
        )
    }

    /**
     * Kind 9 prints the node set's contents; every other kind uses the default identity string.
     */
    override fun toString(): String =
        when (kind) {
            9 -> (secondary as NodeSet).toString()
            else -> super.toString()
        }

}
