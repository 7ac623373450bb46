package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/** Canaux des notifications push (service de messagerie). */
object NotificationChannels {

    // Identifiants lus par le service selon la catégorie puis le type du push.
    private val channels = listOf(
        NotificationChannel("nordedex_dtc_alerts", "Alertes et rapports", NotificationManager.IMPORTANCE_HIGH),
        NotificationChannel("nordedex_maintenance", "Entretien", NotificationManager.IMPORTANCE_DEFAULT),
        NotificationChannel("nordedex_rewards", "Badges et parrainage", NotificationManager.IMPORTANCE_DEFAULT),
        NotificationChannel("nordedex_marketing", "Offres et nouveautés", NotificationManager.IMPORTANCE_LOW),
    )

    /** Crée les canaux push ; recréer un canal existant ne change rien. */
    fun maybeCreateChannels(context: Context) {
        context.getSystemService(NotificationManager::class.java).createNotificationChannels(channels)
    }
}
