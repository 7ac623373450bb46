// Stand-in: shrunk name i1.i_2, producer blocks R8 merged (kind picks the body). Library-only code: runs nothing here.
package i1

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope

@Suppress("UNUSED_PARAMETER")
class i_2(kind: Int, target: Any?, completion: Continuation<*>?) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>): Unit = throw UnsupportedOperationException("i1.i_2")
}
