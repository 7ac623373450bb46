/*
 * Function object that routes its argument to a host view group by mode. Mode 0 forwards a motion
 * event to either touch or generic-motion dispatch. Any other mode queues a callback on a node
 * wrapper and then removes all of the host's children within layout.
 */
package app.view

import app.callback.ViewCallback
import app.interop.HostViewGroup
import app.node.NodeOwner
import app.platform.NodeWrapper

class ViewActions(
    val target: HostViewGroup,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> {
                val event = arg as android.view.MotionEvent
                // Only pointer and touch actions go through dispatchTouchEvent; any other action,
                // such as hover or scroll, goes to dispatchGenericMotionEvent.
                when (event.actionMasked) {
                    android.view.MotionEvent.ACTION_DOWN,
                    android.view.MotionEvent.ACTION_MOVE,
                    android.view.MotionEvent.ACTION_UP,
                    android.view.MotionEvent.ACTION_CANCEL,
                    android.view.MotionEvent.ACTION_OUTSIDE,
                    android.view.MotionEvent.ACTION_POINTER_DOWN,
                    android.view.MotionEvent.ACTION_POINTER_UP -> target.dispatchTouchEvent(event)
                    else -> target.dispatchGenericMotionEvent(event)
                }
            }
            else -> {
                // A null or non-wrapper owner skips the queuing, but children are removed either
                // way; the contains check keeps an equal callback from being added twice.
                val owner = arg as NodeOwner?
                (owner as? NodeWrapper)?.let { n ->
                    val callback = ViewCallback(14, n, target)
                    val actions = n.pendingActions
                    if (!actions.contains(callback)) actions.add(callback)
                }
                target.removeAllViewsInLayout()
            }
        }
    }
}
