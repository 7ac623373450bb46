// Stand-in: shrunk name ga.p0_2, flow collectors R8 merged: kind 4 writes each value into a MutableState;
// the others are library-only code and run nothing here.
package ga

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class p0_2(private val target: Any?, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind != 4) throw UnsupportedOperationException("ga.p0_2 $kind")
        (target as MutableState<Any?>).value = value
    }
}
