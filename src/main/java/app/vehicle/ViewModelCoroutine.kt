package app.vehicle

import admin.config.GarageViewModel
import app.screens.ServiceRequestViewModel2
import app.vehicle.uid.UidUtils
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Corps de coroutine des view models véhicule ; [kind] choisit le corps.
 * 14 : lit le code d'affiliation du compte [second] (à défaut, celui tiré de son identifiant) pour
 * le catalogue des services, qui le montre et l'ajoute aux services partagés.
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
            14 -> {
                val viewModel = first as ServiceRequestViewModel2
                val userId = second as String
                val stored = viewModel.userRepository.getUser(userId)?.affiliateCode
                viewModel.preferredLocationState.value =
                    if (UidUtils.isValidUid(stored)) stored!!.trim().uppercase(Locale.ROOT) else UidUtils.normalizeUid(userId)
            }
            16 -> {
                val viewModel = first as GarageViewModel
                val group = viewModel.shareRepository.getGroup(second as String)
                viewModel.uiState.update { it.copy(group = group) }
            }
            else -> throw IllegalStateException("ViewModelCoroutine: corps $kind absent")
        }
    }
}
