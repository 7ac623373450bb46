package app.vehicle

import admin.config.GarageViewModel
import android.graphics.Bitmap
import android.graphics.Color
import app.repository.InviteMode
import app.vehicle2.VehiclesViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Corps de coroutine des tâches véhicule ; [kind] choisit le corps.
 * 4 : crée une invitation de partage du VIN [second] au mode [third] et en fait le QR code du garage.
 * 11 : enregistre la boîte de vitesses [third] du véhicule [second] et passe l'issue ([Result]) à [fourth].
 * 19 : la fiche du scan rapide [first] prend le VIN lu (et son année) que propose [second], puis la proposition se ferme.
 */
class VehicleTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) : this(first, second, third, null, completion, kind)
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : this(first, second, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                val viewModel = first as GarageViewModel
                viewModel.uiState.update { it.copy(busy = true, message = null, error = null) }
                viewModel.shareRepository.createInvite(second as String, third as InviteMode).onSuccess { invite ->
                    // Le QR porte le lien de partage que ShareLinkParser sait relire.
                    val qr = runCatching { qrBitmap("exampleapp://vehicle-share?t=" + invite.token) }.getOrNull()
                    viewModel.uiState.update { it.copy(busy = false, inviteMode = invite.mode, inviteQr = qr, inviteExpiresAt = invite.expiresAt) }
                }.onFailure { e -> viewModel.uiState.update { it.copy(busy = false, error = viewModel.shareRepository.toErrorMessage(e)) } }
            }
            11 -> {
                val viewModel = first as VehiclesViewModel
                @Suppress("UNCHECKED_CAST")
                val onResult = fourth as (Any?) -> Any?
                onResult(runCatching { viewModel.vehicleRepository.postTelemetry(second as String, mapOf("transmissionType" to third as String)) })
            }
            19 -> {
                val viewModel = first as app.scan.ObdScanViewModel
                val prompt = second as app.scan.VinFichePrompt
                val fields = mutableMapOf<String, Any>("chassisNumber" to prompt.detectedVin)
                prompt.detectedYear?.let { fields["year"] = it }
                runCatching { viewModel.vehicleRepository.postTelemetry(prompt.vehicleId, fields) }
                viewModel._detectedVin.value = null
            }
            else -> throw IllegalStateException("VehicleTask: corps $kind absent")
        }
    }

    private fun qrBitmap(content: String): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 512, 512, null)
        val image = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565)
        for (x in 0 until 512) for (y in 0 until 512) image.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        return image
    }
}
