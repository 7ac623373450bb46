// Stand-ins: kotlinx.coroutines' channel-flow internals (protected there): c_2.d collects into a producer scope
// (a_3, b, c its context, capacity and onBufferOverflow, at ChannelFlow's defaults),
// d_2.g collects into a collector.
package qi

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

abstract class c_2(
    @JvmField val a_3: CoroutineContext = EmptyCoroutineContext,
    @JvmField val b: Int = -3, // Channel.OPTIONAL_CHANNEL
    @JvmField val c: BufferOverflow = BufferOverflow.SUSPEND,
) {
    abstract suspend fun d(scope: ProducerScope<Any?>)
}

abstract class d_2 {
    abstract suspend fun g(collector: FlowCollector<Any?>)
}
