/*
 * Tests NordeDexLocalDatabase on a file opened with every migration from MigrationList. Vehicles,
 * scans, maintenance rows and intervention reports are written and read back, a version-1 file is
 * migrated, and MigrationList.searchAndSort is checked. Some cases call the DAOs directly. Others
 * run DaoTask, DeleteByKeyCallable and ServiceRecordQuery through CoroutinesRoom.execute with
 * hand-bound queries. Each test instance opens its own handle, and @After closes it.
 */
package app.data.dao

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import app.database.DaoTask
import com.nordedex.congo.data.local.NordeDexLocalDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalDatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Opened when the test instance is built; the migration test closes this handle and deletes
     * the file before reopening it.
     */
    private val db = open()

    private fun open(): NordeDexLocalDatabase =
        Room.databaseBuilder(context, NordeDexLocalDatabase::class.java, "nordedex-local.db")
            .addMigrations(*MigrationList.MIGRATIONS)
            .build()

    @After
    fun close() = db.close()

    /**
     * Plate, VIN and JSON are derived from the id, so two calls with the same arguments build
     * equal entities for the equality checks.
     */
    private fun vehicle(id: String, user: String, updatedAt: Long, archived: Boolean = false) =
        VehicleEntity(id, user, "PL$id", "VIN$id", archived, false, updatedAt, "{\"id\":\"$id\"}")

    @Test
    fun localVehiclesAreReadBackNewestFirstAndReplacedById() = runBlocking {
        val dao = db.vehicleDataSource
        dao.upsertVehicle(vehicle("v1", "u1", 100))
        dao.upsertVehicle(vehicle("v2", "u1", 300, archived = true))
        dao.upsertVehicle(vehicle("v3", "u2", 200))
        dao.upsertVehicle(vehicle("v1", "u1", 500))
        assertEquals(vehicle("v1", "u1", 500), dao.getVehicleById("v1"))
        // Listed newest first by updatedAt: v1 at 500 before v2 at 300, with the archived vehicle
        // included and u2's left out; only v1 counts as unarchived.
        assertEquals(listOf("v1", "v2"), dao.observeVehiclesForUser("u1").map { it.id })
        assertEquals(1, dao.countUnarchivedForUser("u1"))
        assertNull(dao.getVehicleById("absent"))
    }

    @Test
    fun activatingAVehicleDeactivatesTheUsersOthers() = runBlocking {
        // Cast to the implementation class, which DeleteByKeyCallable takes.
        val dao = db.vehicleDataSource as VehicleLocalDataSource_Impl
        dao.upsertVehicle(vehicle("v1", "u1", 100).copy(isActive = true))
        dao.upsertVehicle(vehicle("v2", "u1", 200))
        // Run in transactions, the call keyed by the user with 0 and then by v2 with 1 leaves v2
        // as u1's only active vehicle, though v1 was saved active.
        CoroutinesRoom.execute(db, true, DeleteByKeyCallable(dao, "u1", 0))
        CoroutinesRoom.execute(db, true, DeleteByKeyCallable(dao, "v2", 1))
        assertEquals(listOf("v2"), dao.observeVehiclesForUser("u1").filter { it.isActive }.map { it.id })
    }

    @Test
    fun localScanIsReadBackWithItsDateAndDocument() = runBlocking {
        val store = db.catalogStore
        store.upsertScan(ScanEntity("s1", "v1", "u1", 1234L, "{\"codes\":[]}"))
        assertEquals(ScanEntity("s1", "v1", "u1", 1234L, "{\"codes\":[]}"), store.findScan("s1"))
        assertNull(store.findScan("s2"))
    }

    @Test
    fun maintenanceListsNewestFirstWithinTheLimitAndDeletesByIds() = runBlocking {
        val holder = db.taskHolder
        for (i in 1..3) {
            // Rows m1 to m3 get doneAt 10, 20 and 30 and mileages 1000, 2000 and 3000.
            CoroutinesRoom.execute(db, true, DaoTask(3, holder, MaintenanceEntity("m$i", "v1", "u1", "Vidange huile", i * 10L, i * 1000, "{}")))
        }
        // Three bound arguments; a limit of 2 returns the two latest rows, m3 then m2.
        val recent = RoomSQLiteQuery.acquire("SELECT * FROM local_maintenance WHERE vehicleId = ? AND userId = ? ORDER BY doneAt DESC LIMIT ?", 3)
        recent.bindString(1, "v1"); recent.bindString(2, "u1"); recent.bindLong(3, 2)
        @Suppress("UNCHECKED_CAST")
        val rows = CoroutinesRoom.execute(db, false, null, ServiceRecordQuery(holder, recent, 0)) as List<MaintenanceEntity>
        assertEquals(listOf("m3", "m2"), rows.map { it.id })
        assertEquals(3000, rows.first().mileageAtService)

        // Deletes m3 and m1; the null in the id list does not stop the call, and m2 at 2000 km
        // becomes the latest oil change.
        CoroutinesRoom.execute(db, true, DaoTask(4, holder, arrayListOf("m3", null, "m1")))
        val last = RoomSQLiteQuery.acquire("SELECT mileageAtService FROM local_maintenance WHERE vehicleId = ? AND userId = ? AND operationType = ? ORDER BY doneAt DESC LIMIT 1", 3)
        last.bindString(1, "v1"); last.bindString(2, "u1"); last.bindString(3, "Vidange huile")
        assertEquals(2000, CoroutinesRoom.execute(db, false, null, ServiceRecordQuery(holder, last, 1)))
    }

    @Test
    fun onlyExpiredInterventionReportsComeUpForThePurgeAndDeleteByIntervention() = runBlocking {
        val dao = db.interventionDao
        fun report(id: String, expiresAt: Long) =
            InterventionReportEntity(id, "v1", null, expiresAt, 10L, "Tech", "Vidange", "", 25000, null, "VIN", "AB-123", "qr", "2026-01-01")
        dao.upsert(report("old", 999L))
        dao.upsert(report("due", 1000L))
        dao.upsert(report("new", 5000L).copy(pdfPath = "/reports/new.pdf", mileageKm = 120000))
        // The cut-off is strict: "due", expiring exactly at 1000, is not returned.
        assertEquals(listOf(report("old", 999L)), dao.getExpiredReports(1000L))
        dao.deleteByInterventionId("old")
        // Sorted because the order of returned reports is not asserted.
        assertEquals(listOf("due", "new"), dao.getExpiredReports(Long.MAX_VALUE).map { it.interventionId }.sorted())
        assertEquals(120000, dao.getExpiredReports(Long.MAX_VALUE).first { it.interventionId == "new" }.mileageKm)
    }

    @Test
    fun aVersionOneDatabaseMigratesAndKeepsItsReports() = runBlocking {
        db.close()
        context.deleteDatabase("nordedex-local.db")
        // Builds a version-1 file by hand: the old intervention_reports table with one row, then
        // user_version set to 1 so opening runs the migrations.
        context.openOrCreateDatabase("nordedex-local.db", Context.MODE_PRIVATE, null).use {
            it.execSQL("CREATE TABLE intervention_reports (interventionId TEXT NOT NULL PRIMARY KEY, vehicleId TEXT NOT NULL, pdfPath TEXT, expiresAt INTEGER NOT NULL, receivedAt INTEGER NOT NULL, technicianName TEXT NOT NULL, repairsJson TEXT NOT NULL, recommendations TEXT NOT NULL, totalCost INTEGER NOT NULL, mileageKm INTEGER, vin TEXT NOT NULL, plate TEXT NOT NULL, source TEXT NOT NULL, date TEXT NOT NULL)")
            it.execSQL("INSERT INTO intervention_reports VALUES ('i1', 'v1', NULL, 1, 1, 'T', '', '', 0, NULL, '', '', 'fcm', '')")
            it.version = 1
        }
        val migrated = open()
        try {
            // The row survives the migration, and its expiresAt of 1 is below 2.
            assertEquals(listOf("i1"), migrated.interventionDao.getExpiredReports(2L).map { it.interventionId })
            // Vehicle and scan writes show the tables added by the migrations are usable.
            migrated.vehicleDataSource.upsertVehicle(vehicle("v1", "u1", 1))
            migrated.catalogStore.upsertScan(ScanEntity("s1", "v1", "u1", 1L, "{}"))
            assertTrue(migrated.vehicleDataSource.getVehicleById("v1") != null)
        } finally {
            migrated.close()
        }
    }

    @Test
    fun operationSearchPutsPrefixMatchesFirstAndKeepsForty() {
        val names = listOf("Filtre à air", "Vidange huile", "Bougies", "Plaquettes de filtre", "Filtre carburant")
        // The query is trimmed and matched regardless of case; names starting with it come before
        // names that only contain it.
        assertEquals(listOf("Filtre à air", "Filtre carburant", "Plaquettes de filtre"), MigrationList.searchAndSort(" filtre ", names))
        val many = (1..50).map { "Op $it" }
        // Fifty names yield forty results, both with an empty query and with one matching all
        // fifty.
        assertEquals(40, MigrationList.searchAndSort("", many).size)
        assertEquals(40, MigrationList.searchAndSort("op", many).size)
    }
}
