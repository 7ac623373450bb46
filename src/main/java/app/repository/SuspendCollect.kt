/*
 * Provides a suspend function object that casts its argument to ScanService and emits everything
 * from observeScans, called with the stored key and value, into the collector.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SuspendCollect(val queryKey: String, val queryValue: String) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) =
        collector.emitAll((value as ScanService).observeScans(this.queryKey, this.queryValue))
}
