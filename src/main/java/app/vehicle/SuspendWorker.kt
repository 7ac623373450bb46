package app.vehicle

import admin.config.GarageViewModel
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.buying.BuyingAssessmentViewModel
import com.nordedex.congo.data.model.BuyingAssessmentModel
import java.io.File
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
 * 25 : « Exporter PDF » d'une analyse d'achat [third] : le PDF du service de l'analyse [second], écrit
 * sous cache/pdfs et partagé comme le carnet, depuis le contexte [first].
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
            25 -> {
                val context = first as Context
                val model = third as BuyingAssessmentModel
                val out = model.output
                val note = (listOf("Score : ${out.overallScore}/100", out.verdict) + out.redFlags.map { "Alerte : ${it.title}. ${it.description}" } +
                    out.inspectionChecklist.flatMap { c -> c.points.map { "${c.category} : ${it.label}" } } + out.documentsToRequest.map { "Document : $it" })
                    .joinToString("\n")
                val vehicle = model.vehicleQueried
                val file = File(File(context.cacheDir, "pdfs").apply { mkdirs() }, "achat_${model.id.removePrefix("local_").take(8)}.pdf")
                file.writeBytes((second as BuyingAssessmentViewModel).pdfService.generateVehicleReport(note, "${vehicle.brand} ${vehicle.model} ${vehicle.year}", null))
                val share = Intent(Intent.ACTION_SEND).setType("application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
                context.startActivity(Intent.createChooser(share, "Partager l'analyse PDF"))
            }
            else -> throw IllegalStateException("SuspendWorker: corps $kind absent")
        }
    }
}
