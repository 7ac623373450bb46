package lambdas

import app.maintenance.catalog.MaintenanceCatalogViewModel
import com.nordedex.congo.data.model.MaintenanceCatalogEntry
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Tâches du catalogue d'entretien lancées par l'écran : le cas 12 supprime l'entrée dont la clé
 * est passée, le cas 13 enregistre l'entrée corrigée.
 */
class SuspendTask(
    private val viewModel: MaintenanceCatalogViewModel,
    private val payload: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (caseId == 12) {
            viewModel.deleteEntry(payload as String)
        } else {
            val entry = payload as MaintenanceCatalogEntry
            viewModel.updateEntry(entry.operationKey, entry.label, entry.description, entry.intervalKm, entry.intervalMonths)
        }
    }
}
