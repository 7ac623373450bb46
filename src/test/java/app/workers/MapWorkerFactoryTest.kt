/*
 * Builds workers through the WorkerFactory that the application's WorkManager configuration
 * exposes, and runs them with TestListenableWorkerBuilder. One test asks the factory for each of
 * five worker classes. It expects an instance of exactly that class, and a success result given
 * one shared input. The other runs the feedback reminder twice: first it posts a notification
 * whose tap intent opens the report deep link for the scan, then, once a feedback document exists
 * for that scan, it posts nothing.
 */
package app.workers

import android.content.Context
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.nordedex.congo.workers.FeedbackReminderWorker
import com.nordedex.congo.workers.MaintenanceReminderWorker
import com.nordedex.congo.workers.PurgeExpiredReportPdfsWorker
import com.nordedex.congo.workers.ScanReminderWorker
import com.nordedex.congo.workers.WelcomeNotificationWorker
import android.app.NotificationManager
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapWorkerFactoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    // The factory WorkManager gets from the application (NordeDexApplication.workManagerConfiguration).
    private val factory = (RuntimeEnvironment.getApplication() as Configuration.Provider).workManagerConfiguration.workerFactory

    /**
     * setWorkerFactory makes build() ask the app's factory for the worker instead of the builder's
     * own default.
     */
    private fun worker(type: Class<out ListenableWorker>, input: Data) =
        TestListenableWorkerBuilder.from(context, type).setInputData(input).setWorkerFactory(factory).build()

    @Test
    fun eachWorkerIsBuiltAndRunThroughTheAppsFactory() {
        // The same input goes to every worker, so workers that read other keys must still succeed
        // with these.
        val input = workDataOf("vehicleId" to "v1", "operationType" to "vidange")
        for (type in listOf(MaintenanceReminderWorker::class.java, ScanReminderWorker::class.java, WelcomeNotificationWorker::class.java,
                FeedbackReminderWorker::class.java, PurgeExpiredReportPdfsWorker::class.java)) {
            val worker = worker(type, input)
            // Exact class equality: a subclass or any other worker type returned by the factory
            // fails.
            assertEquals(type, worker.javaClass)
            assertEquals(ListenableWorker.Result.success(), runBlocking { worker.startWork().get() })
        }
    }

    @Test
    fun theFeedbackReminderLinksToTheReportUntilTheScanHasFeedback() {
        val manager = context.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        // Each call builds a fresh worker for scan-r1 and blocks until its work completes.
        fun remind() = runBlocking { worker(FeedbackReminderWorker::class.java, workDataOf("scanId" to "scan-r1")).startWork().get() }
        assertEquals(ListenableWorker.Result.success(), remind())
        val posted = notifications.allNotifications.single()
        assertEquals("nordedex://report?scanId=scan-r1", shadowOf(posted.contentIntent).savedIntent.dataString)
        // Clearing the first notification means the zero count afterwards can only come from the
        // second run posting none.
        manager.cancelAll()
        // With a feedback document for scan-r1 in ad_scan_feedback, the reminder is expected to
        // stay silent.
        FirebaseFirestore.getInstance().collection("ad_scan_feedback").add(mapOf("scanId" to "scan-r1", "resolved" to "yes")).result
        remind()
        assertEquals(0, notifications.allNotifications.size)
    }
}
