/*
 * Turns incoming FCM messages into local notifications that open MainActivity, and hands delivery
 * records, new tokens and some payloads to background tasks. onMessageReceived first drops
 * opted-out marketing or operational pushes, still recording their delivery. It then handles a few
 * special types, some of which return with their own fixed notification id. Anything else falls
 * through to a generic notification whose channel is picked by category first, then by type.
 * Background work runs on the shared supervisor scope on Dispatchers.IO, except activation codes,
 * which get fresh scopes. onNewToken forwards a new token only when a Firebase user is signed in.
 */
package com.nordedex.congo.service

import app.maintenance.FcmPushCoroutine
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.nordedex.congo.MainActivity
import com.nordedex.congo.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.diagnostic.ui.DiagnosticHelpers
import notifications.NotificationChannels
import app.tasks.AppCoroutineTask
import app.vehicle.ScanSuspendLambda

/**
 * Reçoit les push FCM (DTC, badges, parrainage, rappels d'entretien, rapports,
 * codes d'activation).
 *
 *  - Channel choisi selon la category envoyée, puis selon le type.
 *  - Opt-out marketing/operational lu dans les SharedPreferences "nordedex_push_prefs".
 *
 * Payload FCM attendu (data) :
 *   - type: string (dtc_alert | maintenance_reminder | new_badge | referral_bonus | promo | ...)
 *   - title: string
 *   - body: string
 *   - category: string (security | operational | marketing)
 *   - pushId: string
 *   - vehicleId: string optionnel
 *   - operationKey: string optionnel
 *   - scanId: string optionnel
 */
class NordeDexFirebaseMessagingService : FirebaseMessagingService() {

    // Coroutine scope background du service.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Trace la réception d'un push (pushId + category) quand l'utilisateur est connecté. */
    fun recordDelivery(category: String, data: Map<String, String>) {
        // Both values are trimmed, so a whitespace-only pushId or uid counts as missing.
        val pushId = data["pushId"]?.trim().orEmpty()
        val uid = FirebaseAuth.getInstance().currentUser?.uid?.trim().orEmpty()
        // Nothing is recorded unless there is both a pushId and a signed-in user. In the code
        // shown this is only reached from the two opt-out drop paths.
        if (pushId.isEmpty() || uid.isEmpty()) return
        // Runs on the shared supervisor scope, so a failing task does not cancel other launched
        // work. The trailing integer is 1 here and 0 in onNewToken.
        scope.launch(block = FcmPushCoroutine(this, pushId, category, 1))
    }

    /**
     * Special types are checked in a fixed order. Only intervention_report_ready, and
     * certification_ready with both reportId and hmacToken, return early. Every other message
     * reaches the generic notification at the end.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Crée les channels si nécessaire
        NotificationChannels.maybeCreateChannels(this)

        // Data values are strings, and a missing key reads as null, which becomes "" below.
        val data = message.data
        val type = data["type"]?.trim() ?: ""
        // Category drives both the opt-out checks and the channel choice further down.
        val category = data["category"]?.trim() ?: ""

        // Opt-out : marketing/operational respectent les préférences user.
        // On skip silencieusement si refusé.
        if (category == "marketing" && applicationContext.getSharedPreferences("nordedex_push_prefs", Context.MODE_PRIVATE).getBoolean("opt_out_marketing", false)) { recordDelivery(category, data); Log.d("NordeDexFCM", "silent drop marketing (opt-out)"); return }
        // The opt-out flags default to false, so a missing preference means the notification is
        // shown.
        if (category == "operational" && applicationContext.getSharedPreferences("nordedex_push_prefs", Context.MODE_PRIVATE).getBoolean("opt_out_operational", false)) { recordDelivery(category, data); Log.d("NordeDexFCM", "silent drop operational (opt-out)"); return }

        // type "mileage_update" : on mémorise le vehicleId pour une navigation en attente,
        // puis on continue vers la notification générique.
        if (type == "mileage_update") {
            // Unlike the generic intent extras, this value is trimmed and ignored when empty.
            val vehicleId = data["vehicleId"]?.trim().orEmpty()
            if (vehicleId.isNotEmpty()) {
                // Only set when non-empty, so an older pending id is not cleared by a push without
                // vehicleId.
                DiagnosticHelpers.pendingPrefetchVehicleId = vehicleId
                Log.d("NordeDexFCM", "mileage_update pending navigation: $vehicleId")
            }
        }

        if (type == "intervention_report_ready") {
            // Launched before the notification is built and not awaited, so the notification
            // appears whether or not the task finishes.
            scope.launch(block = AppCoroutineTask(this@NordeDexFirebaseMessagingService, data, null, 2))
            // Au tap, MainActivity reçoit vehicleId / interventionId en extras.
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                // Extras are added only when non-blank after trimming, so MainActivity never sees
                // an empty vehicleId here.
                data["vehicleId"]?.trim()?.takeIf { it.isNotEmpty() }?.let { putExtra("vehicleId", it) }
                data["interventionId"]?.trim()?.takeIf { it.isNotEmpty() }?.let { putExtra("interventionId", it) }
                putExtra("type", "intervention_report_ready")
            }
            // The same constant serves as both request code and notification id. A newer report
            // push replaces the previous one, and FLAG_UPDATE_CURRENT refreshes its extras.
            val pendingIntent = PendingIntent.getActivity(
                this,
                -41977024,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // A blank or missing title, for example "  ", falls back to the fixed French text.
            val title = data["title"]?.trim().orEmpty().ifBlank { "Rapport d'intervention disponible" }
            val body = data["body"]?.trim().orEmpty().ifBlank { "Votre diagnostic ExpertDiag est prêt (PDF 90 jours)." }

            // Posted on the DTC alerts channel whatever the category says, because this branch
            // returns before the channel selection.
            val builder = NotificationCompat.Builder(this, "nordedex_dtc_alerts")
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.nordedex_brand_red))
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            NotificationManagerCompat.from(this).notify(-41977024, builder.build())
            return
        }

        // Au tap, MainActivity reçoit le deeplink, ou à défaut reportId + token en extras.
        if (type == "certification_ready") {
            // Both reportId and hmacToken must be non-empty for this branch to post anything; the
            // deeplink is optional.
            val certReportId = data["reportId"]?.trim().orEmpty()
            val certToken = data["hmacToken"]?.trim().orEmpty()
            val certDeeplink = data["deeplink"]?.trim().orEmpty()
            // Sans reportId/token, on retombe sur la notification générique.
            if (certReportId.isNotEmpty() && certToken.isNotEmpty()) {
                val intent = Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    if (certDeeplink.isNotEmpty()) {
                        // When a deeplink is present, MainActivity gets only the URI, not the
                        // reportId and token extras.
                        setData(android.net.Uri.parse(certDeeplink))
                    } else {
                        putExtra("certif_reportId", certReportId)
                        putExtra("certif_token", certToken)
                    }
                }
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    958373342,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val title = data["title"]?.trim().orEmpty().ifBlank { "Rapport de certification disponible" }
                val body = data["body"]?.trim().orEmpty().ifBlank { "Scannez pour recevoir votre rapport ExpertDiag." }

                val builder = NotificationCompat.Builder(this, "nordedex_dtc_alerts")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(this, R.color.nordedex_brand_red))
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                // Uses its own constant id, so it never collides with the intervention report
                // notification.
                NotificationManagerCompat.from(this).notify(958373342, builder.build())
                return
            }
        }

        // Code d'activation Plus/Premium : traité en arrière-plan, et affiché en clair
        // dans une notification.
        if (type == "subscription_code") {
            // This branch does not return, so the message still reaches the generic path below
            // once this block ends.
            val activationCode = data["activationCode"]?.trim().orEmpty()
            val requestId = data["requestId"]?.trim().orEmpty()
            val tier = data["tier"]?.trim().orEmpty()
            // expiresAt must parse as a Long. A value such as "12.5" or "abc" gives null and skips
            // the whole block.
            val expiresAtSec = data["expiresAt"]?.toLongOrNull()
            if (activationCode.isNotEmpty() && requestId.isNotEmpty() && tier.isNotEmpty() && expiresAtSec != null) {
                // A new scope is created here instead of the service's scope, so this work is not
                // tied to that scope's job.
                CoroutineScope(SupervisorJob() + Dispatchers.IO).launch(block = ScanSuspendLambda(this, activationCode, requestId, tier, expiresAtSec, null, 9))
                // Any tier other than exactly "premium" is labelled Plus, for example "gold" gives
                // "Plus".
                val tierLabel = if (tier == "premium") "Premium" else "Plus"
                val notifBuilder = NotificationCompat.Builder(this, "nordedex_dtc_alerts")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(this, R.color.nordedex_brand_red))
                    .setContentTitle("Code d'activation $tierLabel")
                    .setContentText("Votre code : $activationCode")
                    .setStyle(NotificationCompat.BigTextStyle().bigText("Code d'activation $tierLabel : $activationCode"))
                    .setAutoCancel(true)
                // The id is type.hashCode(), the same id the generic notification below uses for
                // this type. A payload that also carries a title or body replaces this
                // notification.
                NotificationManagerCompat.from(this).notify(type.hashCode(), notifBuilder.build())
            }
        }
        // Code d'activation offert. Payload attendue :
        //   type=license_code, planCode ("plus"|"premium"), activationCode, expiresAt.
        if (type == "license_code") {
            val code = data["activationCode"]?.trim().orEmpty()
            val planCode = data["planCode"]?.trim().orEmpty()
            val expMs = data["expiresAt"]?.toLongOrNull()
            // Unlike subscription_code, planCode may be empty here. Only the code and a numeric
            // expiresAt are required.
            if (code.isNotEmpty() && expMs != null) {
                CoroutineScope(SupervisorJob() + Dispatchers.IO).launch(block = ScanSuspendLambda(this, code, data, planCode, expMs, null, 8))
                // Unknown plan codes are shown as is. An empty planCode gives the title "Code
                // d'activation " with nothing after it.
                val tier = when (planCode) { "premium" -> "Premium"; "plus" -> "Plus"; else -> planCode }
                val notifBuilder = NotificationCompat.Builder(this, "nordedex_dtc_alerts")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(this, R.color.nordedex_brand_red))
                    .setContentTitle("Code d'activation $tier")
                    .setContentText("Votre code : $code")
                    .setStyle(NotificationCompat.BigTextStyle().bigText("Code d'activation $tier : $code"))
                    .setAutoCancel(true)
                NotificationManagerCompat.from(this).notify(type.hashCode(), notifBuilder.build())
            }
        }
        // The data title wins when non-blank; otherwise the notification payload title is used,
        // and "" if neither exists.
        val title = data["title"]?.trim().orEmpty().ifBlank { message.notification?.title.orEmpty() }
        val body = data["body"]?.trim().orEmpty().ifBlank { message.notification?.body.orEmpty() }
        // Data-only pushes with no text stop here. A mileage_update without title or body only
        // sets the pending vehicle id.
        if (title.isBlank() && body.isBlank()) return

        // Channel selon la category, puis selon le type.
        val channelId = when (category) {
            "security" -> "nordedex_dtc_alerts"
            "marketing" -> "nordedex_marketing"
            else -> when (type) {
                "dtc_alert" -> "nordedex_dtc_alerts"
                "maintenance_reminder" -> "nordedex_maintenance"
                "referral_bonus" -> "nordedex_rewards"
                "new_badge" -> "nordedex_rewards"
                "promo" -> "nordedex_marketing"
                else -> "nordedex_maintenance"
            }
        }

        // For example, category "security" with type "promo" goes to dtc_alerts, while
        // "operational" with "new_badge" goes to rewards.
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            when (type) {
                "dtc_alert" -> data["scanId"]?.let { putExtra("scanId", it) }
                // Badge reçu -> onglet achievements du profil.
                "new_badge" -> putExtra("profileTab", "achievements")
                // Parrainage -> onglet referrals du profil.
                "referral_bonus" -> putExtra("profileTab", "referrals")
                // Rappel d'entretien -> vehicleId + operationKey en extras.
                "maintenance_reminder" -> {
                    // These values go in untrimmed, and an empty string in the payload is still
                    // put as an extra.
                    data["vehicleId"]?.let { putExtra("vehicleId", it) }
                    data["operationKey"]?.let { putExtra("operationKey", it) }
                }
            }
        }
        // The request code is type.hashCode(), so each type keeps one PendingIntent, and
        // FLAG_UPDATE_CURRENT overwrites its extras with the latest push.
        val pendingIntent = PendingIntent.getActivity(
            this, type.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(this, R.color.nordedex_brand_red))
            .setContentTitle(if (title.isBlank()) "NordeDex Congo" else title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // Reusing type.hashCode() as the id means only the newest notification of each type stays
        // visible. Two dtc_alert pushes leave a single notification.
        NotificationManagerCompat.from(this).notify(type.hashCode(), builder.build())
    }

    override fun onNewToken(token: String) {
        // Calls the superclass first, then forwards the token only if someone is signed in. A
        // token issued while signed out is not passed on here.
        super.onNewToken(token)
        // Nouveau token traité en arrière-plan quand l'utilisateur est connecté.
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        // The arguments are the uid and the token, tagged 0, on the same supervisor scope as the
        // delivery records.
        scope.launch(block = FcmPushCoroutine(this, uid, token, 0))
    }

}
