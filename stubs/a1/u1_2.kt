// Stand-in: a1.u1_2, the block R8 merged that animates a magnifier's offset animatable (y0.c_2) to a packed offset
// (launched by app.screens.CaseCollector case 2). Library-only code: it runs nothing here.
package a1

import kotlin.coroutines.Continuation

@Suppress("UNUSED_PARAMETER")
class u1_2(animatable: y0.c_2, target: Long, completion: Continuation<*>?, kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?): Unit = throw UnsupportedOperationException("a1.u1_2")
}
