/*
 * Posts a one-off reminder asking whether the repair linked to a scan solved the problem, unless
 * feedback for that scan already exists. The scan id from the input data drives every step: it is
 * looked up in the ad_scan_feedback collection, carried in the deep link, and hashed into both the
 * PendingIntent request code and the notification id. Every path that returns ends in success, so
 * a skipped reminder is never reported as a failure.
 */
package com.nordedex.congo.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.nordedex.congo.MainActivity
import com.nordedex.congo.R
import com.google.firebase.firestore.FirebaseFirestore
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.tasks.await

@HiltWorker
class FeedbackReminderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val firestore: FirebaseFirestore
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val scanId = inputData.getString("scanId").orEmpty()
        // A missing or blank id ends with success rather than failure, and nothing is queried or
        // shown.
        if (scanId.isBlank()) return Result.success()
        // Only existence matters, hence limit(1); a Firestore error raised by await leaves doWork
        // without a result.
        val existing = firestore.collection("ad_scan_feedback")
            .whereEqualTo("scanId", scanId)
            .limit(1)
            .get()
            .await()
        if (!existing.isEmpty) return Result.success()
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("nordedex://report?scanId=$scanId")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            scanId.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel("feedback_reminders", "Retour après réparation", NotificationManager.IMPORTANCE_DEFAULT)
        )
        val notification = NotificationCompat.Builder(applicationContext, "feedback_reminders")
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(applicationContext, R.color.nordedex_brand_red))
            .setContentTitle("Votre problème a-t-il été résolu ?")
            .setContentText("Un retour anonyme aide à améliorer les diagnostics.")
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // Reusing the same hash as the id replaces an earlier reminder for this scan instead of
        // stacking a second one.
        NotificationManagerCompat.from(applicationContext).notify(scanId.hashCode(), notification)
        return Result.success()
    }
}
