// Stand-ins: h1.d_2, a gesture block R8 merged (its state l_2, a timer, a gesture state). Library-only code: runs
// nothing here.
package h1

import kotlin.coroutines.Continuation

open class l_2

@Suppress("UNUSED_PARAMETER")
class d_2(state: l_2, timer: bj.i_2, target: l1.u0_2, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?): Unit = throw UnsupportedOperationException("h1.d_2")
}
