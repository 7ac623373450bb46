// Stand-ins: shrunk names of kotlinx.coroutines.flow internals: v_2 flow collectors R8 merged (kind picks the body,
// built with two or three values), r_2 an onStart flow (upstream, action); both library-only code that collects
// nothing here. d1_2 is ThrowingCollector: a its error, rethrown on emit.
package pi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNUSED_PARAMETER")
class v_2(first: Any?, second: Any?, third: Any?, kind: Int = 0) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = throw UnsupportedOperationException("pi.v_2")
}

@Suppress("UNUSED_PARAMETER")
class r_2(upstream: Flow<*>, action: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>): Unit = throw UnsupportedOperationException("pi.r_2")
}

class d1_2(@JvmField val a: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = throw a
}
