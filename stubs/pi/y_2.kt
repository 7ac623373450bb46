// Shim: shrunk name of the transformLatest body classes of kotlinx.coroutines.flow. (block, null) is
// mapLatest's body (emit(block(value))); (kind, owner, null) is an app body merged in here by the
// shrinker, kind 2 being VehicleIntelligenceViewModel's query transform, whose lines are not in the tree.
package pi

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class y_2 private constructor(
    private val block: (suspend (Any?) -> Any?)?,
    private val owner: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    constructor(block: suspend (Any?) -> Any?, completion: Continuation<*>?) : this(block, null, -1)
    constructor(kind: Int, owner: Any?, completion: Continuation<*>?) : this(null, owner, kind)

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        if (block != null) collector.emit(block.invoke(value))
    }
}
