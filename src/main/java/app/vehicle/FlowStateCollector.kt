package app.vehicle

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Collecte d'un flux vers un état Compose tant que le cycle de vie est actif (bloc 28) : chaque valeur
 * émise devient la valeur de [scope], dans [context] s'il n'est pas vide.
 */
class FlowStateCollector(
    private val context: CoroutineContext,
    private val flow: Flow<*>,
    private val scope: ProduceStateScope<Any?>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(receiver: Any?) {
        if (context == EmptyCoroutineContext) {
            flow.collect { scope.value = it }
        } else {
            withContext(context) { flow.collect { scope.value = it } }
        }
    }
}
