/*
 * Posts a reminder that suggests a preventive scan. It passes the worker, a French title and body,
 * and the scan_reminders key to CriticalSection.showNotification, then returns success. No scan
 * date is read here.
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
class ScanReminderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        CriticalSection.showNotification(this, "Votre vehicule n'a pas ete scanne depuis 3 mois", "Un scan preventif peut eviter une panne couteuse", "scan_reminders")
        return Result.success()
    }
}
