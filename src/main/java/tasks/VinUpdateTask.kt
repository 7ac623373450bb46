package tasks

import app.scan.ObdScanViewModel
import app.scan.VinFichePrompt
import app.vin2.VinDecoder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Après un scan (kind 21) : quand le VIN lu [vin] diffère du numéro de châssis de la fiche
 * [vehicleId], la mise à jour de la fiche est proposée par le detectedVin du view model.
 */
class VinUpdateTask(
    private val viewModel: ObdScanViewModel,
    private val vehicleId: String,
    private val vin: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Sans fiche, rien n'est proposé.
        val vehicle = viewModel.vehicleRepository.fetchVin(vehicleId) ?: return
        // Un VIN déjà celui de la fiche ne propose rien.
        if (vehicle.chassisNumber.equals(vin, ignoreCase = true)) return
        viewModel._detectedVin.value =
            VinFichePrompt(vehicleId, vin, VinDecoder.modelYearFromVin(vin), vehicle.chassisNumber, vehicle.year)
    }
}
