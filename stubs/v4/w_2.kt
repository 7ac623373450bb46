// Stand-ins: DataStore core internals (internal there) as R8 left them readable: w_2 the DataStore implementation
// (c its scope, g its in-memory cache whose q is the current state, k_2 its write actor: a_3 scope, c channel,
// d pending count; w_2.c re-reads the data), e0_2 the states c_2 (data, b the value), z (read failure, b the cause)
// and x_2 (final), m_2 a read block and y_2 an update message. Library-only code: nothing here reads or writes.
package v4

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

abstract class e0_2

class c_2(@JvmField val b: Any?) : e0_2()

class z(@JvmField val b: Throwable) : e0_2()

class x_2 : e0_2()

class w_2(@JvmField val c: CoroutineScope, @JvmField val g: Cache, @JvmField val k_2: Actor) {
    class Cache(@JvmField val b: MutableStateFlow<e0_2>) {
        fun q(): e0_2 = b.value
    }

    class Actor(@JvmField val a_3: Any?, @JvmField val c: Any?, @JvmField val d: Any?)

    companion object {
        @JvmStatic fun c(store: w_2, requireLock: Boolean): Any? = throw UnsupportedOperationException("v4.w_2.c")
    }
}

@Suppress("UNUSED_PARAMETER")
class m_2(store: w_2, completion: Continuation<*>?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = throw UnsupportedOperationException("v4.m_2")
}

@Suppress("UNUSED_PARAMETER")
class y_2(transform: suspend (Any?) -> Any?, ack: CompletableDeferred<Any?>, lastState: e0_2, callerContext: CoroutineContext)
