// Shim: shrunk name of kotlinx.coroutines' DelayKt, called with its continuation: k(ms, cont) is delay(ms).
package mi

import coroutines.callSuspend
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

object d0_2 {
    @JvmStatic fun k(timeMillis: Long, completion: Continuation<*>): Any? = callSuspend(completion) { delay(timeMillis) }
}
