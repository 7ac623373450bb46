// Shim: shrunk name of kotlinx.coroutines.flow's FlowKt (flow operators).
package pi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

object o0_2 {
    /** flow.stateIn(scope, started, initialValue) */
    @JvmStatic fun <T> p(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)

    /** flow.transformLatest(transform) */
    @JvmStatic fun q(flow: Flow<*>, transform: suspend (FlowCollector<Any?>, Any?) -> Unit): Flow<Any?> =
        flow.transformLatest { value -> transform(this, value) }
}
