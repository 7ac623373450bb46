// Stand-in: shrunk name ba.o0_2, flow collectors R8 merged (kind picks the body, built with two values).
// Library-only code: they collect nothing here.
package ba

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNUSED_PARAMETER")
class o0_2(kind: Int, target: Any?, owner: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = throw UnsupportedOperationException("ba.o0_2")
}
