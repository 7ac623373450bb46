// Shim: shrunk name of kotlinx.coroutines' DelayKt, called with its continuation: k(ms, cont) is delay(ms);
// w(scope, context, start, block, mask) is BuildersKt.launch$default (mask bits 1/2 = default context/start).
package mi

import coroutines.callSuspend
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object d0_2 {
    @JvmStatic fun k(timeMillis: Long, completion: Continuation<*>): Any? = callSuspend(completion) { delay(timeMillis) }

    @JvmStatic fun w(
        scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0) EmptyCoroutineContext else context!!, if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!, block,
    )
}
