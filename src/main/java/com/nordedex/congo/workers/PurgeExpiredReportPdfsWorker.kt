/*
 * Deletes expired intervention reports through the injected repository as background work, and
 * returns success once that call returns. The worker reads no input data.
 */
package com.nordedex.congo.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.repository.InterventionReportRepository

@HiltWorker
class PurgeExpiredReportPdfsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val reports: InterventionReportRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        reports.deleteExpiredReports()
        return Result.success()
    }
}
