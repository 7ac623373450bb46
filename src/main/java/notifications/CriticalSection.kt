/*
 * Posts simple reminder notifications for background workers. showNotification first registers the
 * channel, named from channelNames or by the raw id when it has no entry, then builds a branded
 * notification that closes itself when tapped and posts it. The notification id is derived from
 * the channel id, so each channel shows at most one of these reminders at a time.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker
import com.nordedex.congo.R

object CriticalSection {

    // Noms affichés des canaux ouverts par les rappels des workers.
    private val channelNames = mapOf(
        "welcome" to "Bienvenue",
        "scan_reminders" to "Rappels de scan",
    )

    /** Affiche un rappel simple du worker sur le canal [channelId], créé au besoin. */
    fun showNotification(worker: ListenableWorker, title: String, text: String, channelId: String) {
        val context = worker.applicationContext
        // The channel must exist before posting on it, so it is registered on every call;
        // registering an existing channel again with the same values changes nothing.
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(channelId, channelNames[channelId] ?: channelId, NotificationManager.IMPORTANCE_DEFAULT)
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.nordedex_brand_red))
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        // Example: two reminders on "welcome" both use "welcome".hashCode() as their id, so the
        // second replaces the first instead of stacking.
        NotificationManagerCompat.from(context).notify(channelId.hashCode(), notification)
    }
}
