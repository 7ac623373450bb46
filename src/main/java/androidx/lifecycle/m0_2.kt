package androidx.lifecycle

import app.vehicle2.VehiclesViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import x8.IdentityUpdateResult

/**
 * Corps de coroutine de la correction d'identité d'un véhicule (classe de l'application sous un nom
 * raccourci) : enregistre le numéro de châssis et l'immatriculation saisis, puis passe l'issue
 * ([IdentityUpdateResult]) à [onResult] ; une exception devient [IdentityUpdateResult.Error].
 */
class m0_2(
    private val viewModel: VehiclesViewModel,
    private val vehicleId: String,
    private val onResult: (Any?) -> Unit,
    private val userId: String,
    private val chassisNumber: String,
    private val plate: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onResult(
            runCatching { viewModel.vehicleRepository.registerVehicle(vehicleId, userId, chassisNumber, plate, "manual") }
                .getOrElse { IdentityUpdateResult.Error(it.message ?: "Enregistrement impossible.") },
        )
    }
}
