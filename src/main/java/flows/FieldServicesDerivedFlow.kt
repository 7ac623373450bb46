package flows

import app.repository.ServiceResult
import app.repository.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Projection de l'état des services de terrain : [kind] 2 donne le nombre de services chargés,
 * les autres valeurs la liste des services ; tout autre état que [SuccessResult] donne 0 ou une
 * liste vide.
 */
class FieldServicesDerivedFlow(private val source: Flow<ServiceResult>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { result ->
            val services: List<Any?> = (result as? SuccessResult)?.services ?: emptyList<Any?>()
            collector.emit(if (kind == 2) services.size else services)
        }
    }
}
