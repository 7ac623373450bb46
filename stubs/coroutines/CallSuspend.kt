// Helper (no library class): a suspending call made on a hand-written continuation, the form the
// decompiled coroutine bodies use (`x.f(this)`); it answers the call's value or COROUTINE_SUSPENDED.
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
fun <T> callSuspend(completion: Continuation<*>, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(completion as Continuation<T>)
