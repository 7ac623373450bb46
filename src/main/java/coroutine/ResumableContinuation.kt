/*
 * Holds the suspended state of awaitLifecycleStarted so that resuming re-enters that function with
 * its saved locals.
 */
package coroutine

import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import util.awaitLifecycleStarted

/**
 * Continuation state of [awaitLifecycleStarted].
 */
internal class ResumableContinuation(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    /**
     * These fields keep locals alive across a suspension, and label selects the resume point.
     */
    var lifecycleOwner: LifecycleOwner? = null
    var ref: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the top bit marks the re-entry as a resumption of this frame, not a fresh call.
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (::awaitLifecycleStarted as (LifecycleOwner?, Continuation<Any?>) -> Any?)(null, this)
    }
}
