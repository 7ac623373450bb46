// Shim: shrunk name of kotlinx.coroutines.flow's FlowKt (flow operators); the terminal ones take their
// continuation as the last argument, as the decompiled coroutine bodies call them.
package pi

import coroutines.callSuspend
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

object o0_2 {
    /** MutableStateFlow(value) */
    @JvmStatic fun c(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)

    /** flow.stateIn(scope, started, initialValue) */
    @JvmStatic fun <T> p(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)

    /** flow.transformLatest(transform) */
    @JvmStatic fun q(flow: Flow<*>, transform: suspend (FlowCollector<Any?>, Any?) -> Unit): Flow<Any?> =
        flow.transformLatest { value -> transform(this, value) }

    /** callbackFlow(block) */
    @JvmStatic fun <T> g(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = callbackFlow(block)

    /** flow.first() */
    @JvmStatic fun n(flow: Flow<*>, completion: Continuation<*>): Any? = callSuspend(completion) { flow.first() }

    /** flow.collectLatest(action) */
    @JvmStatic fun i(flow: Flow<*>, action: suspend (Any?) -> Unit, completion: Continuation<*>): Any? =
        callSuspend(completion) { flow.collectLatest(action) }

    /** emitAllImpl(collector, channel, consume): emits every element; consume cancels the channel at the end. */
    @JvmStatic suspend fun l(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean) {
        if (consume) collector.emitAll(channel) else for (element in channel) collector.emit(element)
    }
}
