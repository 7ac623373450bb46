/*
 * Tests the Firestore scan and maintenance repositories directly, with no routing. Scans are
 * written with different createdAt values so the "latest" queries can be checked by timestamp.
 * Maintenance reads are filtered by owner, sorted newest first by doneAt and capped by the first
 * argument.
 */
package app.repository

import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.ScanModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScanAndMaintenanceTest {

    @Test
    fun scansAreStoredAndTheLatestIsReadBack() = runBlocking {
        val scans = FirestoreScanRepository(RuntimeEnvironment.getApplication())
        // saveScan returns the new document's id, which is used later for the lookup and the
        // mileage update.
        val old = scans.saveScan(ScanModel(userId = "driver-s", vehicleId = "car-1", dtcCodes = listOf("P0300"), createdAt = 1_000))
        scans.saveScan(ScanModel(userId = "driver-s", vehicleId = "car-1", dtcCodes = listOf("P0420", "P0171"), createdAt = 2_000))
        scans.saveScan(ScanModel(userId = "driver-s", vehicleId = "car-2", createdAt = 3_000))

        assertEquals(listOf("P0300"), scans.getScanById(old)!!.dtcCodes)
        // The latest scan for the user is the one at 3000 on car-2. For car-1 alone it is the one
        // at 2000, with two codes.
        assertEquals("car-2", scans.getLatestScanByUserId("driver-s")!!.vehicleId)
        assertEquals(listOf("P0420", "P0171"), scans.getLatestScanByVehicleAndUser("car-1", "driver-s")!!.dtcCodes)
        assertEquals(2, scans.observeScans("car-1", "driver-s").first().size)
        // The mileage update is read back by id, and an unknown id gives null.
        scans.updateMileage(old, 88_000)
        assertEquals(88_000, scans.getScanById(old)!!.mileage)
        assertNull(scans.getScanById("missing"))
    }

    @Test
    fun maintenanceIsReadNewestFirstForItsOwner() = runBlocking {
        val repository = FirestoreMaintenanceRepository()
        repository.saveMaintenance(MaintenanceRecord(vehicleId = "car-m", userId = "u-m", operationType = "Vidange", doneAt = 1_000, mileageAtService = 10_000))
        repository.saveMaintenance(MaintenanceRecord(vehicleId = "car-m", userId = "u-m", operationType = "Freins", doneAt = 2_000, mileageAtService = 15_000))
        // This record belongs to another user, so it must not appear in u-m's list.
        repository.saveMaintenance(MaintenanceRecord(vehicleId = "car-m", userId = "other", operationType = "Pneus", doneAt = 3_000))

        assertEquals(listOf("Freins", "Vidange"), repository.getMaintenanceForVehicle(5, "car-m", "u-m").map { it.operationType })
        // A limit of 1 keeps only the newest record by doneAt.
        assertEquals(listOf("Freins"), repository.getMaintenanceForVehicle(1, "car-m", "u-m").map { it.operationType })
    }
}
