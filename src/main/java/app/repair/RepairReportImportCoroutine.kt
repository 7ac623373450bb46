/*
 * Imports a repair report from a link: the link text becomes a verification result, its JSON
 * payload is parsed, a vehicle id is looked up, and the report is submitted. Signed links are
 * checked with SHA256withECDSA against an EC public key read from a raw PEM resource and cached in
 * UiHelpers.publicKey. Unsigned links are accepted only when a Remote Config flag allows it, and
 * they are then marked as unverified. A successful submit posts a notification and passes the id
 * from findVehicleId to onImported. Every failure path ends in a toast or in onInvalid.
 */
package app.repair

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.core.app.NotificationCompat
import com.nordedex.congo.R
import com.nordedex.congo.data.model.RepairReportPayload
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.BufferedReader
import java.io.InputStreamReader
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import app.auth.result.RepairReportVerificationResult
import app.auth.result.UnsignedResult
import app.auth.result.ValidResult
import app.result.UiHelpers

suspend fun RepairReportViewModel.importRepairReport(linkData: String, onInvalid: () -> Unit, onImported: (String) -> Unit) {
    val parsed: RepairReportPayload?
    val context: Context = this.appContext
    // Each verification outcome either yields a parsed payload, which is null when the JSON does
    // not parse, or returns after its own toast; MissingLink falls through to the generic
    // invalid-link toast below.
    when (val result = linkData.decodeLink(context)) {
        is ValidResult -> {
            var it = result.json
            parsed = runCatching { RepairReportPayload.fromJson(it) }.getOrNull()
        }
        is UnsignedResult -> {
            val isMyResult = result.json
            var it = runCatching {
                // A Remote Config error counts as false, so unsigned reports are refused unless
                // the flag is actually read and true.
                FirebaseRemoteConfig.getInstance().getBoolean("kAcceptUnsignedRepairReports")
            }.getOrDefault(false)
            if (!it) {
                showToast("Ce rapport n'est pas signé et ne peut pas être importé. Demandez au garage un nouveau lien.")
                return
            }
            // Rapport non signé : importé comme non vérifié
            parsed = runCatching { RepairReportPayload.fromJson(isMyResult) }.getOrNull()
                ?.copy(signatureVerified = false)
        }
        is RepairReportVerificationResult.InvalidSignature -> {
            showToast("Signature du rapport invalide. Ce lien a été modifié ou ne vient pas d'ExpertDiag.")
            return
        }
        is RepairReportVerificationResult.MissingLink -> {
            parsed = null
        }
    }
    var report = parsed
    if (report == null) {
        showToast("Lien de rapport invalide")
        return
    }
    // A report whose vehicle cannot be matched goes to onInvalid instead of a toast and is never
    // submitted.
    val notificationBuilder = findVehicleId(report)
    if (notificationBuilder == null) {
        onInvalid.invoke()
        return
    }
    val notificationChannel = submitReport(
        reportId = notificationBuilder,
        payload = report
    )
    if (notificationChannel.isSuccess) {
        val notificationManager = appContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // This channel setup runs on every successful import, and registering a channel id that
        // already exists does not create a second channel.
        val channel = NotificationChannel(
            "field_qr_import", "Imports rapport Field",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)
        val template = NotificationCompat.Builder(appContext, "field_qr_import")
        template.setContentTitle("Réparation enregistrée")
        template.setContentText(
            "${report.technicianName} — ${report.totalCost} FCFA"
        )
        template.setSmallIcon(android.R.drawable.stat_sys_upload_done)
        template.setAutoCancel(true)
        val targetIdOrNull = template.build()
        // The notification id comes from the current time folded into the Int range, so successive
        // imports normally get separate notifications instead of replacing one another.
        notificationManager.notify(
            (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
            targetIdOrNull
        )
        // Only reports that name a technician are stored in mutableState, which
        // submitInterventionRating clears after a rating attempt.
        if (!report.technicianId.isNullOrBlank()) {
            mutableState.value = report
        }
        onImported.invoke(notificationBuilder)
    } else {
        val throwable2 = notificationChannel.exceptionOrNull()
        showToast("Échec enregistrement : ${throwable2?.message}")
    }
}

/**
 * Lien attendu : `payload` seul (non signé) ou `payload.signature`,
 * chaque partie en Base64 URL-safe sans padding ni retour à la ligne (flags 11).
 */
private fun String.decodeLink(context: Context): RepairReportVerificationResult {
    // Blank input gives MissingLink, and input without a dot is treated as an unsigned payload.
    val trimmed = this.trim()
    if (trimmed.isEmpty()) {
        return RepairReportVerificationResult.MissingLink
    }
    if (!trimmed.contains('.')) {
        // Base64 that fails to decode here gives MissingLink rather than an unsigned result.
        val decoded = runCatching {
            String(
                Base64.decode(trimmed, 11),
                Charsets.UTF_8
            )
        }.getOrNull()
        return if (decoded != null) UnsignedResult(decoded)
        else RepairReportVerificationResult.MissingLink
    }
    // A signed link must have exactly two non-empty parts: "abc.def" passes, while "abc.def.ghi"
    // and "abc." both give MissingLink.
    val parts = trimmed.split('.')
    if (parts.size != 2 || parts.any { it.isEmpty() }) {
        return RepairReportVerificationResult.MissingLink
    }
    val payloadBytes = runCatching {
        Base64.decode(
            parts.get(0),
            11
        )
    }.getOrNull()
    if (payloadBytes == null) {
        return RepairReportVerificationResult.MissingLink
    }
    val signatureBytes = runCatching {
        Base64.decode(
            parts.get(1),
            11
        )
    }.getOrNull()
    if (signatureBytes == null) {
        return RepairReportVerificationResult.MissingLink
    }
    // The cached key is used first. A missing or unreadable key is reported as InvalidSignature,
    // so every signed link is rejected until the resource loads.
    val publicKey = UiHelpers.publicKey ?: loadPublicKey(context)
    if (publicKey == null) {
        Log.e(
            "RepairReportVerifier",
            "vérification impossible, clé absente"
        )
        return RepairReportVerificationResult.InvalidSignature
    }
    // Any exception during verification, such as a malformed signature encoding, is treated as a
    // failed check.
    val verified = runCatching {
        val verifier = Signature.getInstance("SHA256withECDSA")
        verifier.initVerify(publicKey)
        verifier.update(payloadBytes)
        verifier.verify(signatureBytes)
    }.getOrDefault(false)
    if (!verified) {
        return RepairReportVerificationResult.InvalidSignature
    }
    // The signature covers the decoded bytes of the first part, not its Base64 text, and those
    // same bytes become the JSON string.
    return ValidResult(
        String(
            payloadBytes,
            Charsets.UTF_8
        )
    )
}

/** Lit la clé publique EC (PEM) embarquée et la met en cache si elle est valide. */
private fun loadPublicKey(context: Context): PublicKey? {
    val value: PublicKey? = runCatching {
        val stream = context.resources.openRawResource(R.raw.repair_report_public_key)
        val streamReader = InputStreamReader(stream, Charsets.UTF_8)
        val pem = BufferedReader(streamReader, 8192).use { it.readText() }
        // The PEM header, footer and all whitespace are stripped, leaving the Base64 body, which
        // is decoded with default flags into an X.509 key spec for an EC KeyFactory.
        val withoutHeader = pem.replace("-----BEGIN PUBLIC KEY-----", "", false)
        val encoded = Regex("\\s")
            .replace(withoutHeader.replace("-----END PUBLIC KEY-----", "", false), "")
        val spec = Base64.decode(encoded, 0)
        val key = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(spec))
        // The cache is set only after parsing succeeds. On failure the error is logged and null is
        // returned, so the next link retries the resource.
        UiHelpers.publicKey = key
        key
    }.onFailure { Log.e("RepairReportVerifier", "clé publique illisible", it) }
        .getOrNull()
    return value
}
