// Stand-in: shrunk name t9.h_2, coroutine blocks R8 merged (kind picks the body). Library-only code: runs nothing here.
package t9

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
class h_2(kind: Int, target: Any?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw UnsupportedOperationException("t9.h_2")
}
