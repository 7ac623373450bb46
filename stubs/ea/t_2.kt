// Stand-in: shrunk name ea.t_2, a gesture block R8 merged, run inside coroutineScope. Library-only code: runs nothing here.
package ea

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
class t_2(private val scope: Any?, private val state: Any?, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit = throw UnsupportedOperationException("ea.t_2")
}
