/*
 * Logs the same oil change twice through MaintenanceScheduler, backed by
 * FirestoreMaintenanceRepository and the test WorkManager. It then checks the stored document, the
 * vehicle history and the reminder work. The first record's next service is 85_000, 5_000 past its
 * 80_000, and its cost string "25000" is stored as costTotal 25_000. The reminder is unique work
 * named after vehicle and operation, so the second log still leaves exactly one enqueued entry.
 */
package app.maintenance

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.repository.FirestoreMaintenanceRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MaintenanceSchedulerTest {
    @Test
    fun loggedMaintenanceIsSavedAndSchedulesItsReminderOnce() = runBlocking {
        FirebaseAuth.getInstance().signOut()
        val context = RuntimeEnvironment.getApplication()
        // The test WorkManager has to be set up before recordMaintenance enqueues its reminder.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // A random vehicle id keeps this run's records and unique work name apart from anything
        // else in the shared Firestore and WorkManager instances.
        val vehicleId = "v-" + UUID.randomUUID()
        val scheduler = MaintenanceScheduler(FirestoreMaintenanceRepository(), context)
        fun log(mileage: Int) = runBlocking {
            scheduler.recordMaintenance(vehicleId = vehicleId, vin = "VF1RFB00123456789", userId = "u-1", operationType = "Vidange huile moteur",
                description = "Vidange", mileage = mileage, reference = "F-12", cost = "25000", currency = "XAF", invoice = "",
                technician = "", workshop = "Garage Central", status = "done", date = 1_000L)
        }
        val id = log(80_000)
        log(81_000)

        val saved = FirebaseFirestore.getInstance().collection("ad_maintenance").document(id).get().await()
        assertEquals(85_000L, saved.getLong("nextServiceMileage"))
        assertEquals(25_000L, saved.getLong("costTotal"))
        // The owner's history finds both entries.
        assertEquals(2, FirestoreMaintenanceRepository().getMaintenanceForVehicle(10, vehicleId, "u-1").size)
        val works = WorkManager.getInstance(context).getWorkInfosForUniqueWork("reminder_${vehicleId}_Vidange huile moteur").get()
        assertEquals(1, works.size)
        assertEquals(WorkInfo.State.ENQUEUED, works[0].state)
    }
}
