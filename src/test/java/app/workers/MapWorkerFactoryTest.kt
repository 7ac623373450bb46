package app.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.di.ReminderWorkerProvider
import com.nordedex.congo.workers.MaintenanceReminderWorker
import com.nordedex.congo.workers.ScanReminderWorker
import com.nordedex.congo.workers.WelcomeNotificationWorker
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MapWorkerFactoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    // Keyed by worker class name, one provider id per reminder, as the application component registers them.
    private val factory = MapWorkerFactory(mapOf(
        MaintenanceReminderWorker::class.java.name to Provider { ReminderWorkerProvider(0) },
        ScanReminderWorker::class.java.name to Provider { ReminderWorkerProvider(1) },
        WelcomeNotificationWorker::class.java.name to Provider { ReminderWorkerProvider(2) },
    ))

    @Test
    fun eachReminderWorkerIsBuiltAndRunThroughTheFactory() {
        val input = workDataOf("vehicleId" to "v1", "operationType" to "vidange")
        for (type in listOf(MaintenanceReminderWorker::class.java, ScanReminderWorker::class.java, WelcomeNotificationWorker::class.java)) {
            val worker = TestListenableWorkerBuilder.from(context, type).setInputData(input).setWorkerFactory(factory).build()
            assertEquals(type, worker.javaClass)
            assertEquals(ListenableWorker.Result.success(), runBlocking { worker.startWork().get() })
        }
    }
}
