package transition

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.nordedex.congo.workers.PurgeExpiredReportPdfsWorker
import java.util.concurrent.TimeUnit

/**
 * Planifie une fois par jour la purge des rapports d'intervention expirés (et de leurs PDF).
 * KEEP garde la planification existante à chaque démarrage de l'application.
 */
fun schedulePurgeWork(context: Context) {
    val request = PeriodicWorkRequestBuilder<PurgeExpiredReportPdfsWorker>(1, TimeUnit.DAYS).build()
    WorkManager.getInstance(context)
        .enqueueUniquePeriodicWork("purge_expired_report_pdfs", ExistingPeriodicWorkPolicy.KEEP, request)
}
