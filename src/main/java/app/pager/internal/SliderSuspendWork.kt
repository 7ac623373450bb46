/*
 * Bundles three suspend routines behind one invoke, whose receiver is cast according to kind.
 * Callers must pass an EventAwaitScope for kinds 0 and 2 and a SequenceScope of DeferredJob for
 * kind 1. The first constructor serves kinds 0 and 1 and leaves listener and callback null. The
 * second fixes kind 2 and stores the TouchObserver as owner. Kind 0 writes its result into the
 * owner's dragOffset, kind 1 yields into the sequence, and kind 2 hands the event to the mouse or
 * touch handler.
 */
package app.pager.internal

import app.vehicle.awaitDown
import callbacks.PressCallback
import geometry.PointOffset
import jobs.ActiveState
import jobs.ChildNode
import jobs.DeferredJob
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import observers.TouchObserver
import pointer.EventAwaitScope
import pointer.EventPass
import app.view.VinInput
import pointer.isReleased
import pointerinput.awaitFirstEvent
import pointerinput.handleMouseEvent
import pointerinput.handleTouchEvent
import pointerinput.isFromMouse

/**
 * Kind 0 tracks the offset between a press and its release on a [SliderState],
 * kind 1 yields the child jobs of a [DeferredJob], kind 2 dispatches one pointer event.
 */
class SliderSuspendWork {
    val kind: Int
    val owner: Any
    val listener: PressListener?
    val callback: PressCallback?

    constructor(kind: Int, owner: Any) {
        this.kind = kind
        this.owner = owner
        // Null here means kinds 0 and 1 must never reach the kind 2 branch, whose listener!! would
        // throw.
        listener = null
        callback = null
    }

    constructor(listener: PressListener, callback: PressCallback, observer: TouchObserver) {
        kind = 2
        this.listener = listener
        this.callback = callback
        owner = observer
    }

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(receiver: Any) {
        when (kind) {
            0 -> {
                val scope = receiver as EventAwaitScope
                val dragOffset = (owner as SliderState).dragOffset
                val down = awaitDown(scope, false, EventPass.Initial)
                // Reset at the press, so the previous gesture's offset is gone while this one is
                // in progress.
                dragOffset.value = PointOffset.ZERO
                var up: VinInput? = null
                // Wait for an event in which every change has been released.
                while (up == null) {
                    val event = scope.awaitEvent(EventPass.Initial)
                    val changes = event.changes
                    var allReleased = true
                    for (index in 0 until changes.size) {
                        if (!isReleased(changes[index])) {
                            allReleased = false
                            break
                        }
                    }
                    if (allReleased) {
                        // The first change's position is taken as the release point.
                        up = event.changes[0]
                    }
                }
                // Example: down at (10, 20) and up at (40, 25) give an offset of (30, 5).
                dragOffset.value = up.position.minus(down.position)
            }
            1 -> {
                val scope = receiver as SequenceScope<DeferredJob>
                // The state is read once through the atomic updater. A single ChildNode state
                // means exactly one child is yielded.
                val state = DeferredJob.stateUpdater.get(owner as DeferredJob)
                if (state is ChildNode) {
                    scope.yield(state.childJob)
                    return
                }
                if (state !is ActiveState) {
                    return
                }
                // A missing node list means no children, so the sequence ends empty.
                val list = state.nodeList ?: return
                // Walks the circular list from the head's successor until it returns to the head,
                // yielding only ChildNode entries.
                var node = LockFreeLinkedListNode.nextUpdater.get(list) as LockFreeLinkedListNode
                while (node != list) {
                    if (node is ChildNode) {
                        scope.yield(node.childJob)
                    }
                    node = node.nextNode
                }
            }
            else -> {
                val scope = receiver as EventAwaitScope
                val event = awaitFirstEvent(scope)
                // Applies only to mouse events whose flags share a bit with 0x21.
                if (isFromMouse(event) && (event.flags and 0x21) != 0) {
                    val changes = event.changes
                    var index = 0
                    while (true) {
                        // Only handled here when none of the changes is consumed.
                        if (index >= changes.size) {
                            handleMouseEvent(scope, listener!!, callback!!, event)
                            return
                        }
                        // One consumed change is enough to skip mouse handling.
                        if (changes[index].isConsumed()) {
                            break
                        }
                        index++
                    }
                }
                // Mouse events not handled above are dropped; only non-mouse events reach touch
                // handling.
                if (isFromMouse(event)) {
                    return
                }
                handleTouchEvent(scope, owner as TouchObserver, event)
            }
        }
    }
}
