package app.vehicle

import admin.config.GarageViewModel
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.vehicle2.StateUpdater
import app.vehicle2.VehicleDetailViewModel
import com.google.firebase.auth.FirebaseAuth
import com.nordedex.congo.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Corps de coroutine lancés par les écrans véhicule ; [kind] choisit le corps.
 * 14 : charge les véhicules de l'utilisateur connecté dans le garage et sélectionne [second]
 * (ou le premier véhicule si aucun n'est choisi).
 * 23 : suit les scans du véhicule [second] pour l'utilisateur connecté et les remet à la fiche.
 * 24 : l'archivage d'un véhicule a échoué : affiche dans la barre [first] le message de l'erreur
 * [second], ou le message générique lu par le contexte [third].
 */
class SuspendWorker(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : this(first, second, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> {
                val viewModel = first as GarageViewModel
                val uid = FirebaseAuth.getInstance().currentUser?.uid
                val vehicles = if (uid.isNullOrBlank()) emptyList() else viewModel.vehicleRepository.observeVehicle(uid).first()
                viewModel.uiState.update { it.copy(loading = false, vehicles = vehicles) }
                val wanted = second as String? ?: viewModel.uiState.value.selectedVehicleId ?: vehicles.firstOrNull()?.id
                if (wanted != null) viewModel.selectVehicle(wanted)
            }
            23 -> {
                val viewModel = first as VehicleDetailViewModel
                val vehicleId = second as String
                viewModel.lastQuery = vehicleId
                viewModel.scanRepository.observeScans(vehicleId, viewModel.authRepository.getUserId())
                    .collect(StateUpdater(viewModel, 1))
            }
            24 -> (first as SnackbarHostState).showSnackbar(
                (second as Throwable).message ?: (third as Context).getString(R.string.vehicles_archive_failed),
            )
            else -> throw IllegalStateException("SuspendWorker: corps $kind absent")
        }
    }
}
