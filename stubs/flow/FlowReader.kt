// Shim for R8's name of kotlinx.coroutines.flow.StateFlowKt (MutableStateFlow factory).
package flow

import kotlinx.coroutines.flow.MutableStateFlow

object FlowReader {
    @JvmStatic
    fun stateFlowOf(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
}
