/*
 * Posts a welcome message inviting the user to plug in an OBD dongle and run a first diagnostic.
 * It passes the worker, the texts and the welcome key to CriticalSection.showNotification, reads
 * no input, and returns success whenever that call returns.
 */
package com.nordedex.congo.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import notifications.CriticalSection

@HiltWorker
class WelcomeNotificationWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        CriticalSection.showNotification(this, "NordeDex Congo est pret pour votre vehicule", "Branchez votre dongle OBD et lancez votre premier diagnostic", "welcome")
        return Result.success()
    }
}
