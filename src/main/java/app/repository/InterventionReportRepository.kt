/*
 * Stores intervention reports that arrive either as FCM string maps or as QR-scan payloads,
 * caching each signed PDF in app-private storage and upserting a row through the DAO. After the
 * row is saved, a reported mileage is checked by evaluateMileage against the vehicle returned by
 * fetchVin, and only an accepted reading is passed to fetchDtcs with the "field_technician" tag.
 * The FCM path resolves its own vehicle id through findVehicleId, which matches normalized VIN and
 * plate against the list that deleteVehicle returns for the signed-in Firebase user.
 * deleteExpiredReports removes both the cached PDF and the row once expiresAt has passed.
 */
package app.repository

import android.content.Context
import app.data.dao.InterventionReportDao
import app.data.dao.InterventionReportEntity
import app.maintenance2.MileageAccepted
import app.maintenance2.MileageNotAbove
import app.maintenance2.MileageOutOfRange
import app.maintenance2.MileageResult
import app.maintenance2.NeedsConfirmation
import app.maintenance2.VehicleNormalizer
import com.nordedex.congo.data.model.RepairReportPayload
import com.nordedex.congo.data.model.VehicleModel
import com.google.firebase.auth.FirebaseAuth
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A rise of more than this many km over the known reading is not accepted directly but returned as
 * NeedsConfirmation.
 */
internal const val MAX_PLAUSIBLE_SINGLE_JUMP_KM = 50_000
private const val MAX_PLAUSIBLE_ODOMETER_KM = 2_000_000

/**
 * Classe un relevé kilométrique par rapport au plus grand kilométrage connu du véhicule :
 * invraisemblable, pas plus récent, accepté, ou bond trop important à confirmer.
 */
private fun VehicleModel?.evaluateMileage(mileageKm: Int): MileageResult {
    // Zero, negative and implausibly large readings are rejected before the vehicle is consulted.
    if (mileageKm <= 0 || mileageKm > MAX_PLAUSIBLE_ODOMETER_KM) return MileageOutOfRange
    // A null vehicle or null mileage fields count as 0, so the larger of the two stored readings
    // is the reference.
    val knownKm = maxOf(this?.currentMileageKm ?: 0, this?.lastKnownMileage ?: 0)
    // A reading equal to the known one is NotAbove, so re-sending the same report does not apply
    // it again.
    if (mileageKm <= knownKm) return MileageNotAbove
    val jumpKm = mileageKm - knownKm
    // With no history (knownKm 0) any in-range reading is accepted; with 80,000 known, 120,000 is
    // accepted but 140,000 gives NeedsConfirmation(60000).
    return if (knownKm == 0 || jumpKm <= MAX_PLAUSIBLE_SINGLE_JUMP_KM) {
        MileageAccepted
    } else {
        NeedsConfirmation(jumpKm)
    }
}

class InterventionReportRepository(
    private val context: Context,
    private val reportStore: InterventionReportDao,
    private val vehicleRepository: VehicleApi,
    http: OkHttpClient
) {
    /**
     * Derived from the injected client, adding retries on connection failure and a 60-second limit
     * on the whole call, body download included.
     */
    private val httpClient: OkHttpClient = http.newBuilder()
        .retryOnConnectionFailure(true)
        .callTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
        .build()

    // ── PDF caching ──────────────────────────────────────────

    fun downloadPdf(signedPdfUrl: String?, interventionId: String): String? {
        if (signedPdfUrl.isNullOrBlank()) return null
        return runCatching {
            // Files are named by intervention id, so a later report with the same id overwrites
            // the earlier PDF.
            val dir = java.io.File(context.filesDir, "reports").apply { mkdirs() }
            val file = java.io.File(dir, "$interventionId.pdf")
            val dirPath = dir.canonicalPath + java.io.File.separator
            // An id containing ".." or separators that resolves outside the reports directory
            // yields null before any request is made.
            if (!file.canonicalPath.startsWith(dirPath)) return@runCatching null
            val request = Request.Builder().url(signedPdfUrl).get().build()
            httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    // A missing body, a non-2xx status or any exception (bad URL, network, I/O)
                    // yields null, and callers still save the report without a pdfPath.
                    response.body?.let { body ->
                        file.outputStream().use { out -> body.byteStream().copyTo(out) }
                        file.absolutePath
                    }
                } else null
            }
        }.getOrNull()
    }

    // ── FCM flow ────────────────────────────────────────────

    suspend fun saveWebReport(data: Map<String, String>): String? {
        // Without an intervention id nothing is stored and null is returned.
        val interventionId = data["interventionId"]?.trim().orEmpty()
        if (interventionId.isBlank()) return null

        val vin = data["vin"].orEmpty()
        val plate = data["plate"].orEmpty()
        // A vehicle found by VIN or plate takes precedence; the payload's own vehicleId is only a
        // fallback.
        val vehicleId = findVehicleId(vin, plate)
            .orEmpty()
            .ifBlank { data["vehicleId"]?.trim().orEmpty() }
        val now = System.currentTimeMillis()
        // The default of 90 days is 7,776,000,000 ms; the 90L keeps the product in Long and avoids
        // Int overflow.
        val expiresAt = data["expiresAt"]?.toLongOrNull() ?: (now + 90L * 24 * 60 * 60 * 1000)

        val pdfPath = downloadPdf(data["signedPdfUrl"], interventionId)
        val mileageKm = data["currentMileageKm"]?.toIntOrNull()

        // The row is written before any mileage handling, so a failure in fetchVin or fetchDtcs
        // leaves the report stored.
        reportStore.upsert(
            InterventionReportEntity(
                interventionId = interventionId,
                vehicleId = vehicleId,
                pdfPath = pdfPath,
                expiresAt = expiresAt,
                receivedAt = now,
                technicianName = data["technicianName"].orEmpty(),
                repairsJson = data["repairs"].orEmpty(),
                recommendations = data["recommendations"].orEmpty(),
                totalCost = data["totalCost"]?.toIntOrNull() ?: 0,
                mileageKm = mileageKm,
                vin = vin,
                plate = plate,
                source = "fcm",
                date = data["date"].orEmpty()
            )
        )

        // Unlike the QR flow, no signature check applies here, and every non-accepted result is
        // dropped silently.
        if (vehicleId.isNotBlank() && mileageKm != null && mileageKm > 0) {
            val vehicle = vehicleRepository.fetchVin(vehicleId)
            if (vehicle.evaluateMileage(mileageKm) == MileageAccepted) {
                vehicleRepository.fetchDtcs(mileageKm, vehicleId, "field_technician")
            }
        }

        return vehicleId.ifBlank { null }
    }

    // ── QR scan flow ───────────────────────────────────────

    suspend fun saveRepairReport(vehicleId: String, payload: RepairReportPayload) {
        val now = System.currentTimeMillis()
        val pdfPath = downloadPdf(payload.pdfUrl, payload.interventionId)

        // Repairs are stored as labels joined with " ; ", e.g. "Brakes ; Oil", and expiry is
        // always 90 days from now.
        reportStore.upsert(
            InterventionReportEntity(
                interventionId = payload.interventionId,
                vehicleId = vehicleId,
                pdfPath = pdfPath,
                expiresAt = now + 90L * 24 * 60 * 60 * 1000,
                receivedAt = now,
                technicianName = payload.technicianName,
                repairsJson = payload.repairs.joinToString(" ; ") { it.label },
                recommendations = payload.recommendations.joinToString(" ; "),
                totalCost = payload.totalCost,
                mileageKm = payload.currentMileageKm,
                vin = payload.vehicleVin.orEmpty(),
                plate = payload.vehiclePlate,
                source = "qr",
                date = payload.date
            )
        )

        val mileageKm = payload.currentMileageKm
        // Mileage from a QR payload is applied only when its signature was verified.
        if (mileageKm != null && mileageKm > 0 && payload.signatureVerified) {
            val vehicle = vehicleRepository.fetchVin(vehicleId)
            // Only an accepted reading reaches fetchDtcs; the other outcomes just log or do
            // nothing.
            when (val res = vehicle.evaluateMileage(mileageKm)) {
                MileageAccepted ->
                    vehicleRepository.fetchDtcs(mileageKm, vehicleId, "field_technician")
                is NeedsConfirmation -> {
                    android.util.Log.w(
                        "InterventionReport",
                        "Kilométrage $mileageKm refusé (bond de ${res.jumpKm} km) pour $vehicleId : correction manuelle requise."
                    )
                }
                MileageOutOfRange -> {
                    android.util.Log.w(
                        "InterventionReport",
                        "Kilométrage $mileageKm invraisemblable pour $vehicleId, ignoré."
                    )
                }
                MileageNotAbove -> Unit
            }
        }
    }

    suspend fun getReportsForVehicle(vehicleId: String): List<InterventionReportEntity> =
        reportStore.getReportsForVehicle(vehicleId)

    suspend fun deleteExpiredReports() {
        // Each expired report loses its cached file first; a missing file or failed delete is
        // ignored and the row is deleted anyway.
        reportStore.getExpiredReports(System.currentTimeMillis()).forEach { report ->
            report.pdfPath?.let { path ->
                runCatching {
                    val f = java.io.File(path)
                    if (f.exists()) f.delete()
                }
            }
            reportStore.deleteByInterventionId(report.interventionId)
        }
    }

    suspend fun findVehicleId(vin: String, plate: String): String? {
        // With no signed-in user no lookup is possible, so the FCM flow falls back to the
        // vehicleId in the message.
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return null
        val vehicles = vehicleRepository.deleteVehicle(uid)
        val normalizedVin = VehicleNormalizer.normalizeChassisNumber(vin)
        val normalizedPlate = VehicleNormalizer.normalizeVin(plate)
        // The VIN is tried first and only when it normalizes to exactly 17 characters; the first
        // matching vehicle wins.
        if (normalizedVin.length == 17) {
            vehicles.firstOrNull {
                VehicleNormalizer.normalizeChassisNumber(it.chassisNumber) == normalizedVin
            }?.id?.let { return it }
        }
        // Plate matching needs at least 3 normalized characters, and duplicates resolve to the
        // first vehicle in the list.
        if (normalizedPlate.length >= 3) {
            vehicles.firstOrNull {
                VehicleNormalizer.normalizeVin(it.plate) == normalizedPlate
            }?.let { return it.id }
        }
        return null
    }
}
