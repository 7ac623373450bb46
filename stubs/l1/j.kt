// Stand-ins: foundation gesture-detector internals left by R8: j a launched block on a gesture target,
// q_2 and u0_2 the gesture states handed to a1.g1_2 / ea.t_2. Library-only code: they run nothing here.
package l1

import kotlinx.coroutines.CoroutineScope

class j(private val target: n1.e0_2, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw UnsupportedOperationException("l1.j")
}

open class q_2

open class u0_2
