/*
 * Runs the analysis view model's coroutine work chosen by kind. Kind 0 collects the signed-in
 * user's subscription tier and hands each emitted value to StateUpdater with code 6, so it keeps
 * running until its scope is cancelled. Any other kind throws IllegalStateException.
 */
package app.vehicle.intelligence

import app.vehicle2.StateUpdater
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Corps de coroutine du view model d'analyse ; 0 : suit le forfait de l'utilisateur connecté.
 */
class IntelligenceTask(
    private val viewModel: VehicleIntelligenceViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.subscriptionRepository.observeCurrentTier().collect(StateUpdater(viewModel, 6))
            else -> throw IllegalStateException("IntelligenceTask: corps $kind absent")
        }
    }
}
