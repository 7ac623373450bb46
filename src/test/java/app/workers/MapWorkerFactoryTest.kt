package app.workers

import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.nordedex.congo.workers.FeedbackReminderWorker
import com.nordedex.congo.workers.MaintenanceReminderWorker
import com.nordedex.congo.workers.PurgeExpiredReportPdfsWorker
import com.nordedex.congo.workers.ScanReminderWorker
import com.nordedex.congo.workers.WelcomeNotificationWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MapWorkerFactoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    // The factory WorkManager gets from the application (NordeDexApplication.workManagerConfiguration).
    private val factory = (RuntimeEnvironment.getApplication() as Configuration.Provider).workManagerConfiguration.workerFactory

    @Test
    fun eachWorkerIsBuiltAndRunThroughTheAppsFactory() {
        val input = workDataOf("vehicleId" to "v1", "operationType" to "vidange")
        for (type in listOf(MaintenanceReminderWorker::class.java, ScanReminderWorker::class.java, WelcomeNotificationWorker::class.java,
                FeedbackReminderWorker::class.java, PurgeExpiredReportPdfsWorker::class.java)) {
            val worker = TestListenableWorkerBuilder.from(context, type).setInputData(input).setWorkerFactory(factory).build()
            assertEquals(type, worker.javaClass)
            assertEquals(ListenableWorker.Result.success(), runBlocking { worker.startWork().get() })
        }
    }
}
