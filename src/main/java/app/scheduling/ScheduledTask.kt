/*
 * Runs one action chosen by kind, casting the untyped target and argument to the types that kind
 * expects, so pairing a kind with other objects fails with ClassCastException when run. Kind 0 is
 * what DelayedTokenScheduler posts; the others clear preview requests, notify listeners and
 * observers, prune camera callbacks and use-case state, release surfaces, complete futures and
 * finish a job. Every branch runs on whichever thread executes run.
 */
package app.scheduling

import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.util.ArrayMap
import android.util.LongSparseArray
import android.view.Surface
import androidx.concurrent.futures.k
import androidx.work.impl.workers.ConstraintTrackingWorker
import camera.Callback
import camera.StateObserver
import camera.StateValue
import camera.UseCaseState
import camera2.CameraImpl
import camera2.CaptureCallbacks
import camera2.CaptureCheck
import camera2.Controller
import chain.FutureChains
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import foreground.ForegroundRunnable
import future.Cancellation
import future.Settable
import listenable.PendingValue
import listener.StateListener
import log.Tags
import media.FrameRequest
import preview.PreviewHost
import preview.RequestState
import result.Retry
import schedule.TargetHolder
import signal.FutureResolver
import support.ExecutorSource
import support.FutureBuilder
import sync.SparseDispatcher
import sync.SparseTarget
import tracker.StateTracker
import work.WorkToken

/**
 * Tache executable qui, selon son type, agit sur une cible et un argument.
 */
class ScheduledTask(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind outside 0 to 13 reaches the final branch, which finishes a job.
        when (kind) {
            0 -> {
                val scheduler = target as DelayedTokenScheduler
                val token = arg as WorkToken
                scheduler.handler.handle(token, 3)
            }
            1 -> {
                val holder = target as TargetHolder
                val request = arg as FrameRequest
                (holder.target as PreviewHost).requestListener.onRequest(request)
            }
            2 -> {
                val state = target as RequestState
                val request = arg as FrameRequest
                val current = state.currentRequest
                // Identity comparison: the current request and result are cleared only if no newer
                // request has replaced this one, while the completion is completed and dropped
                // either way.
                if (current != null && current === request) {
                    state.currentRequest = null
                    state.currentResult = null
                }
                val completion = state.completion
                if (completion != null) {
                    completion.complete()
                    state.completion = null
                }
            }
            3 -> SparseDispatcher.dispatch(target as SparseTarget, arg as LongSparseArray<*>)
            4 -> {
                val listeners = target as List<StateListener>
                val tracker = arg as StateTracker
                // The tracker's state is read again for each listener, so a change during the loop
                // can hand listeners different states.
                for (stateListener in listeners) {
                    stateListener.onStateChanged(tracker.currentState)
                }
            }
            5 -> {
                val controller = target as Controller
                val callback = arg as Callback
                // Removal hits both the set and the map, so neither collection keeps the callback.
                val registry = controller.callbackRegistry
                (registry.callbacks as HashSet<Callback>).remove(callback)
                (registry.callbackMap as ArrayMap<Callback, Any?>).remove(callback)
            }
            6 -> {
                val controller = target as Controller
                val completer = arg as k<Any?>
                // The version is read once, before the resolver is built, tying the resolver to
                // that version; the outcome is propagated into the k argument on a direct
                // executor.
                val version = controller.currentVersion()
                FutureChains.propagate(
                    true,
                    FutureBuilder.of(FutureResolver(controller, version)),
                    completer,
                    ExecutorSource.direct(),
                )
            }
            7 -> {
                val captureCallbacks = target as CaptureCallbacks
                val result = arg as TotalCaptureResult
                // Matches are collected into a separate set and removed after the loop, because
                // removing from pending while iterating it would throw
                // ConcurrentModificationException.
                val matched = HashSet<CaptureCheck>()
                val pending = captureCallbacks.pending as HashSet<CaptureCheck>
                for (check in pending) {
                    if (check.matches(result)) {
                        matched.add(check)
                    }
                }
                if (matched.isNotEmpty()) {
                    pending.removeAll(matched)
                }
            }
            8 -> {
                val surface = target as Surface
                val texture = arg as SurfaceTexture
                // Both are released together, so neither can be used afterwards.
                surface.release()
                texture.release()
            }
            9 -> {
                val cameraImpl = target as CameraImpl
                val completer = arg as k<Any?>
                val session = cameraImpl.session
                // a receives false when there is no session, and otherwise the registry's
                // attachment check for the session's id.
                if (session == null) {
                    completer.a(false)
                } else {
                    val id = CameraImpl.idOf(session)
                    completer.a(cameraImpl.useCaseRegistry.isAttached(id))
                }
            }
            10 -> {
                val cameraImpl = target as CameraImpl
                val useCaseId = arg as String
                cameraImpl.log("Use case $useCaseId INACTIVE", null)
                val states = cameraImpl.useCaseRegistry.states as LinkedHashMap<String, UseCaseState>
                // The use case is marked inactive and its entry is dropped only if it is also
                // detached, so an attached use case keeps its entry; update runs even when the id
                // is unknown.
                if (states.containsKey(useCaseId)) {
                    val state = states[useCaseId]!!
                    state.active = false
                    if (!state.attached) {
                        states.remove(useCaseId)
                    }
                }
                cameraImpl.update()
            }
            11 -> (target as StateObserver).onChanged(arg as StateValue)
            12 -> {
                val runnable = target as ForegroundRunnable
                val resultFuture = arg as Settable
                // A cancelled foreground runnable cancels the result future instead of fetching
                // from the source.
                if (runnable.state.value !is Cancellation) {
                    resultFuture.setFrom(runnable.source.fetch())
                } else {
                    resultFuture.cancel(true)
                }
            }
            13 -> {
                val worker = target as ConstraintTrackingWorker
                val innerResult = arg as PendingValue
                // Under worker.f, flag i chooses between setting p to a Retry and copying the
                // inner result into p.
                synchronized(worker.f) {
                    if (worker.i) {
                        val resultFuture = worker.p
                        val tag = Tags.TAG
                        resultFuture.set(Retry())
                    } else {
                        worker.p.setFrom(innerResult)
                    }
                }
            }
            else -> {
                // The job is finished with false, so the scheduler does not reschedule it.
                val service: JobService = target as JobInfoSchedulerService
                val params = arg as JobParameters
                val code = JobInfoSchedulerService.a
                service.jobFinished(params, false)
            }
        }
    }
}
