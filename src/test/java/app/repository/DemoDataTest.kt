/*
 * Tests demo data seeding in two forms: a Room-based seeder for local guests, and a
 * Firestore-based repository for signed-in users. The Firestore tests also cover wiping the demo
 * while keeping a real vehicle, and the rule that the review account is never wiped. Each test
 * instance builds its own Room database with the migration list, and @After closes it. Auth is
 * signed out when the instance is built and again after each test.
 */
package app.repository

import androidx.room.Room
import app.data.dao.MigrationList
import app.data.dao.VehicleLocalDataSource_Impl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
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
class DemoDataTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The database uses a file name rather than memory and is built with the migration list. It is
     * closed after every test.
     */
    private val db = Room.databaseBuilder(context, NordeDexLocalDatabase::class.java, "nordedex-local.db")
        .addMigrations(*MigrationList.MIGRATIONS).build()
    private val gson = Gson()
    /**
     * Signing out here makes each test start with no user.
     */
    private val auth = FirebaseAuth.getInstance().apply { signOut() }
    private val firestore = FirebaseFirestore.getInstance()

    @After
    fun close() {
        auth.signOut()
        db.close()
    }

    @Test
    fun aLocalGuestGetsOneDemoVehicleWithItsScanAndMaintenance() = runBlocking {
        val seeder = DemoDataSeeder(db.vehicleDataSource, db.catalogStore, db.taskHolder, gson)
        // Seeding returns the new vehicle's id. That id is then used to read back the demo
        // vehicle, its scan at 142000 km and its maintenance records.
        val vehicleId = seeder.seedDemoData("guest-demo")!!
        val vehicle = VehicleRepositoryImpl(db.vehicleDataSource as VehicleLocalDataSource_Impl, gson).fetchVin(vehicleId)!!
        assertTrue(vehicle.isDemoSeed)
        assertEquals("BZ-2017-RV", vehicle.plate)
        val scan = ScanLocalRepository(db.catalogStore, gson).getLatestScanByVehicleAndUser(vehicleId, "guest-demo")!!
        assertEquals(142000, scan.mileage)
        // The first argument acts as a record limit. At 10 it is above the 3 seeded records, so
        // all of them come back.
        val records = LocalMaintenanceRepository(db.taskHolder, gson, VehicleRepositoryImpl(db.vehicleDataSource as VehicleLocalDataSource_Impl, gson))
            .getMaintenanceForVehicle(10, vehicleId, "guest-demo")
        assertEquals(3, records.size)
        assertTrue(records.all { it.nextServiceMileage > it.mileageAtService })

        // A second seed for the same user gives null, and so does a blank user id. Seeding
        // therefore happens once per user and needs a non-blank id.
        assertNull(seeder.seedDemoData("guest-demo"))
        assertNull(seeder.seedDemoData(" "))
    }

    @Test
    fun wipingTheDemoKeepsTheRealVehicleActive() = runBlocking {
        auth.signInAnonymously().result
        val uid = auth.currentUser!!.uid
        // A real vehicle is written first, so the wipe can be checked to leave it in place.
        firestore.collection("ad_vehicles").document("real-$uid").set(mapOf("userId" to uid, "brand" to "Kia")).result
        val demo = DemoSeedRepository()
        val demoId = demo.seedDemoData(uid)!!
        assertNull(demo.seedDemoData(uid))
        assertEquals(demoId, demo.findDemoVehicleId(uid))

        // After the restore, only the real vehicle remains for the user and no scans remain. The
        // profile must point activeVehicleId at the real vehicle, with diagnosticsCount at 1.
        demo.restoreActiveVehicle()
        assertEquals(listOf("real-$uid"), firestore.collection("ad_vehicles").whereEqualTo("userId", uid).get().result.documents.map { it.id })
        assertTrue(firestore.collection("ad_scans").whereEqualTo("userId", uid).get().result.isEmpty)
        val user = firestore.collection("ad_users").document(uid).get().result
        assertEquals("real-$uid", user.getString("activeVehicleId"))
        assertEquals(1L, user.getLong("diagnosticsCount"))
    }

    @Test
    fun theReviewAccountIsNeverWiped() = runBlocking {
        // The account is created with the review email. seedDirect returns the id without a null
        // check, and wipeDemoData must leave that vehicle findable.
        auth.createUserWithEmailAndPassword("Play-Review@reviewer.example", "secret12").result
        val uid = auth.currentUser!!.uid
        val demo = DemoSeedRepository()
        val demoId = demo.seedDirect(uid)
        demo.wipeDemoData()
        assertEquals(demoId, demo.findDemoVehicleId(uid))
    }
}
