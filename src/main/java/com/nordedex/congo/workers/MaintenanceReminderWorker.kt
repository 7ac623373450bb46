/*
 * Shows a maintenance reminder built from the operation type and target mileage passed in the
 * input data. A missing vehicleId or operationType ends in failure before anything is posted.
 * Otherwise the channel is created and the notification is shown, and the result then depends only
 * on whether vehicleId is blank.
 */
package com.nordedex.congo.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.nordedex.congo.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class MaintenanceReminderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val vehicleId = inputData.getString("vehicleId")
            ?: return Result.failure()
        val operationType = inputData.getString("operationType")
            ?: return Result.failure()
        // When no mileage is supplied it defaults to 0, so the text reads "objectif: 0 km".
        val nextMileage = inputData.getInt("nextMileage", 0)

        val message = "Votre $operationType approche (objectif: $nextMileage km) - pensez a programmer un entretien"

        applicationContext.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel("maintenance_reminders", "Rappels entretien", NotificationManager.IMPORTANCE_DEFAULT)
        )
        val notification = NotificationCompat.Builder(applicationContext, "maintenance_reminders")
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(applicationContext, R.color.nordedex_brand_red))
            .setContentTitle("Entretien recommande")
            .setContentText(message)
            .setAutoCancel(true)
            .build()
        // The id is the current time cut down to an Int, so each run posts a separate notification
        // rather than replacing the previous one.
        NotificationManagerCompat.from(applicationContext).notify(System.currentTimeMillis().toInt(), notification)

        // A blank but present vehicleId still shows the notification and only then returns
        // failure.
        return if (vehicleId.isNotBlank()) Result.success() else Result.failure()
    }
}
