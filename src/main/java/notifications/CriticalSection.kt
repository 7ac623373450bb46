package notifications

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker

object CriticalSection {
    /** Affiche une notification [title] / [text] sur le canal [channelId], si l'utilisateur les autorise. */
    fun showNotification(worker: ListenableWorker, title: String, text: String, channelId: String) {
        val context = worker.applicationContext
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        try {
            manager.notify(channelId.hashCode(), notification)
        } catch (e: SecurityException) {
            // Sans la permission de notifier, le rappel est simplement ignoré.
        }
    }
}
