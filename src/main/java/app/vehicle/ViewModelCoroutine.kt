package app.vehicle

import admin.config.GarageViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Corps de coroutine des view models véhicule ; [kind] choisit le corps.
 * 16 : charge le groupe de partage du VIN [second] dans le garage.
 */
class ViewModelCoroutine(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            16 -> {
                val viewModel = first as GarageViewModel
                val group = viewModel.shareRepository.getGroup(second as String)
                viewModel.uiState.update { it.copy(group = group) }
            }
            else -> throw IllegalStateException("ViewModelCoroutine: corps $kind absent")
        }
    }
}
