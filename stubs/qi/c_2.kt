// Stand-ins: kotlinx.coroutines' channel-flow internals (protected there): c_2.d collects into a producer scope,
// d_2.g collects into a collector.
package qi

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

abstract class c_2 {
    abstract suspend fun d(scope: ProducerScope<Any?>)
}

abstract class d_2 {
    abstract suspend fun g(collector: FlowCollector<Any?>)
}
