// Shim: shrunk name of kotlinx.coroutines.flow's FlowKt (flow operators).
package pi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

object o0_2 {
    /** flow.stateIn(scope, started, initialValue) */
    @JvmStatic fun <T> p(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)
}
