/*
 * Builds a signed vehicle record summary for a QR code from a vehicle and its maintenance records.
 * The vehicle fields are cleaned first, then the records are reduced to short dated summaries, and
 * everything goes into a payload whose signature is left empty. A fixed JSON string is then built
 * from that payload's fields and signed with the HMAC secret held by ResponseParser. The signature
 * is finally copied into the payload. The secret must be loaded before the call, or the method
 * throws before computing any signature.
 */
package app.carnet.qr

import android.util.Base64
import app.work.ResponseParser
import com.nordedex.congo.data.model.CarnetEventCompact
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.VehicleCarnetQrPayload
import com.nordedex.congo.data.model.VehicleModel
import ui.AppUtils
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

/**
 * Construit le [VehicleCarnetQrPayload] signé (HMAC-SHA256) à partir d'un [VehicleModel]
 * et de ses [MaintenanceRecord]s triés par date décroissante, limité aux 5 derniers entretiens.
 *
 * La signature couvre le JSON du payload, préfixé par "carnet_transfer:".
 */
object CarnetQrPayloadBuilder {

    fun buildQrPayload(
        model: VehicleModel,
        maintenanceRecords: List<MaintenanceRecord>
    ): VehicleCarnetQrPayload {
        val generatedAt = System.currentTimeMillis()

        // The trimmed, upper-cased chassis number goes into the payload's vin field whatever its
        // length, but it only feeds the hash when it passes the length check below.
        val chassisUpper = model.chassisNumber.trim().uppercase()
        val plateClean   = model.plate.trim().ifBlank { null }
        // Only a 17-character chassis number is treated as a VIN: "VF1AB000123456789" is kept,
        // while a 10-character chassis gives null here.
        val vin          = if (chassisUpper.length == 17) chassisUpper else null
        val vehicleHash  = AppUtils.computeCatalogKey(vin, plateClean)

        // An Instant has no calendar date until a zone is attached, so without withZone the format
        // call would throw. Because the device's zone is used, a record stored near midnight can
        // show a different day on different devices.
        val formatter = DateTimeFormatter.ISO_LOCAL_DATE.withZone(ZoneId.systemDefault())

        // The label falls back in order: trimmed free text, then operation type, then operation
        // key, then "Entretien", skipping blank values at each step.
        val events = maintenanceRecords
            .sortedByDescending { it.doneAt }
            .take(5)
            .map { record ->
                val label = record.operationFreeText?.trim()?.takeIf { it.isNotBlank() }
                    ?: record.operationType.takeIf { it.isNotBlank() }
                    ?: record.operationKey.takeIf { it.isNotBlank() }
                    ?: "Entretien"
                val summary = buildString {
                    append(label)
                    // Mileage is only added when positive, for example "Vidange huile · 45000 km".
                    // The whole summary is then cut to its first 60 characters.
                    if (record.mileageAtService > 0) append(" · ${record.mileageAtService} km")
                }.take(60)
                CarnetEventCompact(
                    date    = formatter.format(Instant.ofEpochMilli(record.doneAt)),
                    summary = summary
                )
            }

        // Payload sans signature (hmac vide) — sert au calcul HMAC.
        val unsigned = VehicleCarnetQrPayload(
            schemaVersion = 1,
            vin         = chassisUpper,
            brand       = model.brand.trim(),
            model       = model.model.trim(),
            year        = if (model.year > 0) model.year else null,
            plate       = plateClean,
            vehicleHash = vehicleHash,
            events      = events,
            generatedAt = generatedAt,
            sig         = ""
        )

        // This check runs after the payload is assembled but before any signing, so a missing
        // secret produces no partly signed result.
        val secret = ResponseParser.handoffHmacSecret
            ?: throw IllegalStateException("HMAC_SECRET non chargé. Appelez setSecret() depuis Remote Config.")

        val payloadForSign = JSONObject().apply {
            put("v",           unsigned.schemaVersion)
            put("vin",         unsigned.vin)
            put("brand",       unsigned.brand)
            put("model",       unsigned.model)
            // A missing year is written as an explicit JSON null so the key is always present. In
            // org.json, putting a Kotlin null would remove the key instead.
            if (unsigned.year != null) put("year", unsigned.year) else put("year", JSONObject.NULL)
            // A blank plate was turned into null earlier, so it appears here as JSON null.
            put("plate",       unsigned.plate ?: JSONObject.NULL)
            put("vehicleHash", unsigned.vehicleHash)
            put("generatedAt", unsigned.generatedAt)
            // Events use the short keys "d" and "s", in the same order as the sorted list. Any
            // verifier must rebuild exactly this string, with the same keys and values, to
            // reproduce the signature.
            val evArr = JSONArray()
            unsigned.events.forEach { e ->
                evArr.put(JSONObject().apply { put("d", e.date); put("s", e.summary) })
            }
            put("events", evArr)
        }.toString()

        val signed = "carnet_transfer:$payloadForSign"
        val mac    = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret, "HmacSHA256"))
        // The encoding flags keep the signature QR- and URL-friendly: '-' and '_' replace '+' and
        // '/', and there are no line breaks or trailing '=' characters.
        val hmac = Base64.encodeToString(
            mac.doFinal(signed.toByteArray(Charsets.UTF_8)),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )

        // The copy keeps every other field, including generatedAt, identical to the values that
        // were signed.
        return unsigned.copy(sig = hmac)
    }
}
