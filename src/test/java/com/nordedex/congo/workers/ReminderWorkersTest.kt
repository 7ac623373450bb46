/*
 * Robolectric tests that run the reminder workers through TestListenableWorkerBuilder with input
 * data. They check the Result each worker returns and read the notifications posted, in posting
 * order, from the shadow NotificationManager.
 */
package com.nordedex.congo.workers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderWorkersTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    private inline fun <reified W : ListenableWorker> run(vararg input: Pair<String, Any?>): ListenableWorker.Result =
        runBlocking { TestListenableWorkerBuilder<W>(context, workDataOf(*input)).build().startWork().get() }

    /**
     * A missing extra turns into the text "null" through toString().
     */
    private fun Notification.text(key: String) = extras.getCharSequence(key).toString()

    @Test
    fun welcomeAndScanRemindersPostTheirNotice() {
        assertEquals(ListenableWorker.Result.success(), run<WelcomeNotificationWorker>())
        assertEquals(ListenableWorker.Result.success(), run<ScanReminderWorker>())
        assertEquals(listOf("welcome", "scan_reminders"), notifications.map { it.channelId })
        // Index 1 is the scan reminder, because it comes from the second worker that ran.
        assertTrue(notifications[1].text(Notification.EXTRA_TITLE).contains("3 mois"))
    }

    @Test
    fun maintenanceReminderNeedsItsVehicleAndOperation() {
        // Without operationType the worker fails and posts nothing, which the empty list check
        // then confirms.
        assertEquals(ListenableWorker.Result.failure(), run<MaintenanceReminderWorker>("vehicleId" to "v1"))
        assertTrue(notifications.isEmpty())
        assertEquals(ListenableWorker.Result.success(),
            run<MaintenanceReminderWorker>("vehicleId" to "v1", "operationType" to "vidange", "nextMileage" to 90000))
        val notice = notifications.single()
        assertEquals("maintenance_reminders", notice.channelId)
        assertEquals("Votre vidange approche (objectif: 90000 km) - pensez a programmer un entretien", notice.text(Notification.EXTRA_TEXT))
    }
}
