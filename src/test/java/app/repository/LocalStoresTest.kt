/*
 * Tests the local Room repositories and the StorageRouter variants. Each router picks the cloud
 * store or the local store on every call, according to AccessController, so changing the guest
 * preferences mid-test changes where the next call goes. Scans and vehicles go to the cloud until
 * the guest's first run is marked done and stay local afterwards. Maintenance for a free-tier
 * account stays on the phone. The file also covers the local vehicle identity and mileage rules,
 * and GuestCloudMigrator copying a guest's local data into Firestore under a new uid.
 */
package app.repository

import androidx.room.Room
import app.data.dao.MigrationList
import app.data.dao.VehicleLocalDataSource_Impl
import app.storage.GuestSessionPrefs
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.nordedex.congo.data.local.NordeDexLocalDatabase
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.UserModel
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import x8.IdentityUpdateResult

@RunWith(RobolectricTestRunner::class)
class LocalStoresTest {

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, NordeDexLocalDatabase::class.java, "nordedex-local.db")
        .addMigrations(*MigrationList.MIGRATIONS).build()
    private val gson = Gson()
    private val vehicles = VehicleRepositoryImpl(db.vehicleDataSource as VehicleLocalDataSource_Impl, gson)
    private val auth = FirebaseAuth.getInstance().apply { signOut() }
    /**
     * Built with a signed-out auth and the guest preferences. The routers ask it at each call, not
     * once at construction.
     */
    private val access = AccessController(auth, UserRepository(), GuestSessionPrefs(context))

    @After
    fun close() = db.close()

    /**
     * commit writes synchronously, so the very next router call already sees guest_uid and
     * first_run_done, which apply would not guarantee.
     */
    private fun finishGuestFirstRun() =
        GuestSessionPrefs(context).prefs.edit().putString("guest_uid", "guest").putBoolean("first_run_done", true).commit()

    @Test
    fun scansGoToTheCloudUntilTheGuestFirstRunIsDoneThenStayLocal() = runBlocking {
        val cloud = FirestoreScanRepository(context)
        val local = ScanLocalRepository(db.catalogStore, gson)
        val router = StorageRouter3(cloud, local, access)
        // Before the first run is done, the scan lands in the cloud store only. saveScan returns
        // Any, which is cast to the String id.
        val early = router.saveScan(ScanModel(userId = "g-scan", vehicleId = "car", createdAt = 1_000)) as String
        assertEquals("car", cloud.getScanById(early)!!.vehicleId)
        assertNull(local.getScanById(early))

        finishGuestFirstRun()
        // After the flag is set, scans and the mileage update go to the local store only. The
        // latest scan for the user is the 3000 one on "other", and for "car" it is the single
        // local scan.
        val first = router.saveScan(ScanModel(userId = "g-scan", vehicleId = "car", createdAt = 2_000)) as String
        router.saveScan(ScanModel(userId = "g-scan", vehicleId = "other", createdAt = 3_000))
        router.updateMileage(first, 91_000)
        assertNull(cloud.getScanById(first))
        assertEquals(91_000, (router.getScanById(first) as ScanModel).mileage)
        assertEquals("other", (router.getLatestScanByUserId("g-scan") as ScanModel).vehicleId)
        assertEquals(first, (router.getLatestScanByVehicleAndUser("car", "g-scan") as ScanModel).id)
        assertEquals(listOf(first), local.observeScans("car", "g-scan").first().map { it.id })
    }

    @Test
    fun aGuestsVehiclesAreRoutedByAccessAtEachCall() = runBlocking {
        // Le côté cloud des véhicules n'est pas encore câblé : une seconde base locale en tient lieu.
        val otherDb = Room.inMemoryDatabaseBuilder(context, NordeDexLocalDatabase::class.java).build()
        val cloud = VehicleRepositoryImpl(otherDb.vehicleDataSource as VehicleLocalDataSource_Impl, gson)
        val router = StorageRouter(cloud, vehicles, access)
        // Written before finishGuestFirstRun, so this vehicle is routed to the cloud side.
        val early = router.updateVehicle(VehicleModel(userId = "g-r", plate = "RR-100-AA"))
        finishGuestFirstRun()
        val late = router.saveVehicle(VehicleModel(userId = "g-r", plate = "RR-200-AA"))
        // The cloud side must hold only the early vehicle, and the router must see only the late
        // one, with a count of 1.
        assertEquals(listOf(early), cloud.deleteVehicle("g-r").map { it.id })
        assertEquals(listOf(late), router.observeVehicle("g-r").first().map { it.id })
        assertEquals(1, router.fetchVehicle("g-r"))
        // This second database is closed here because @After only closes db.
        otherDb.close()
    }

    @Test
    fun aFreeAccountKeepsItsMaintenanceOnThePhone() = runBlocking {
        // An anonymous user with a free-tier profile is what routes maintenance to the local
        // store. The Firestore query at the end must then come back empty.
        auth.signInAnonymously().result
        val uid = auth.currentUser!!.uid
        FirebaseFirestore.getInstance().collection("ad_users").document(uid)
            .set(UserModel(uid = uid, country = "FR", subscriptionTier = "free")).result
        val local = LocalMaintenanceRepository(db.taskHolder, gson, vehicles)
        val router = StorageRouter2(FirestoreMaintenanceRepository(), local, access)
        val oil = router.saveMaintenance(MaintenanceRecord(vehicleId = "car-l", userId = uid, operationType = "Vidange", doneAt = 1_000, mileageAtService = 10_000)) as String
        router.saveMaintenance(MaintenanceRecord(vehicleId = "car-l", userId = uid, operationType = "Vidange", doneAt = 2_000, mileageAtService = 20_000))
        router.saveMaintenance(MaintenanceRecord(vehicleId = "car-l", userId = uid, operationType = "Freins", doneAt = 3_000, mileageAtService = 25_000))

        // With a limit of 2, the two newest records by doneAt come back: 3000 (25000 km), then
        // 2000 (20000 km).
        assertEquals(listOf(25_000, 20_000), (router.getMaintenanceForVehicle(2, "car-l", uid) as List<*>).map { (it as MaintenanceRecord).mileageAtService })
        // Of the two oil changes, the later one at 20000 km wins over the one at 10000. A type
        // with no record gives null.
        assertEquals(20_000, router.getLastMaintenanceMileage("car-l", "Vidange", uid))
        assertNull(router.getLastMaintenanceMileage("car-l", "Pneus", uid))
        // A blank vehicle id gives an empty list.
        assertEquals(emptyList<Any>(), router.getMaintenanceForVehicle(5, "", uid))
        // The blank id in the list is skipped, and only the oil change is deleted, which leaves 2
        // records.
        router.deleteByIds(listOf(oil, " "))
        assertEquals(2, (router.getMaintenanceForVehicle(5, "car-l", uid) as List<*>).size)
        assertTrue(FirebaseFirestore.getInstance().collection("ad_maintenance").whereEqualTo("userId", uid).get().result.isEmpty)
        auth.signOut()
    }

    @Test
    fun localVehiclesKeepTheirIdentityAndMileageRules() = runBlocking {
        // Here updateVehicle is given a new model and returns its id. Later lookups match the
        // plate and the chassis number regardless of case and separators, but the partial plate
        // "bz" finds nothing.
        val id = vehicles.updateVehicle(VehicleModel(userId = "g-v", brand = "Toyota", model = "RAV4", plate = "BZ-2017-RV", currentMileageKm = 100_000))
        val other = vehicles.saveVehicle(VehicleModel(userId = "g-v", brand = "Kia", model = "Rio", chassisNumber = "KNADN512AB6123456"))
        assertEquals(2, vehicles.fetchVehicle("g-v"))
        assertEquals(id, vehicles.fetchTroubleCodes("g-v", "bz 2017 rv")!!.id)
        assertNull(vehicles.fetchTroubleCodes("g-v", "bz"))
        assertEquals(other, vehicles.fetchModels("g-v", "knadn512ab6123456")!!.id)

        // Calls run in this order: a short VIN is invalid, an empty VIN with a reformatted plate
        // is NoChange, another vehicle's VIN is a Collision, an unknown id is an Error, and a
        // valid 17-character VIN succeeds and is stored.
        assertTrue(vehicles.registerVehicle(id, "g-v", "ABC", "BZ-2017-RV", "manual") is IdentityUpdateResult.InvalidVin)
        assertEquals(IdentityUpdateResult.NoChange, vehicles.registerVehicle(id, "g-v", "", "bz-2017-rv", "manual"))
        assertTrue(vehicles.registerVehicle(id, "g-v", "KNADN512AB6123456", "BZ-2017-RV", "manual") is IdentityUpdateResult.Collision)
        assertEquals(IdentityUpdateResult.Error("Véhicule introuvable."), vehicles.registerVehicle("absent", "g-v", "", "X", "manual"))
        assertEquals(IdentityUpdateResult.Success, vehicles.registerVehicle(id, "g-v", "JTMBFREV3HJ132319", "BZ-2017-RV", "manual"))
        assertEquals("JTMBFREV3HJ132319", vehicles.fetchVin(id)!!.chassisNumber)

        // From 100000 km, 90000 is refused and 110000 is accepted through fetchDtcs.
        // fetchFreezeFrames then accepts 105000, below the current value, and records source
        // manual_correction, but it refuses 2000001.
        assertFalse(vehicles.fetchDtcs(90_000, id, "obd"))
        assertTrue(vehicles.fetchDtcs(110_000, id, "obd"))
        assertTrue(vehicles.fetchFreezeFrames(105_000, id, "g-v"))
        assertFalse(vehicles.fetchFreezeFrames(2_000_001, id, "g-v"))
        assertEquals(105_000, vehicles.fetchVin(id)!!.currentMileageKm)
        assertEquals("manual_correction", vehicles.fetchVin(id)!!.mileageSource)
    }

    @Test
    fun guestDataMovesToTheNewAccountInFirestore() = runBlocking {
        // The guest owns one local vehicle, one scan and one maintenance record, so each migrated
        // count is expected to be 1.
        val vehicleId = vehicles.saveVehicle(VehicleModel(userId = "guest-m", brand = "Peugeot", plate = "AA-111-BB"))
        ScanLocalRepository(db.catalogStore, gson).saveScan(ScanModel(userId = "guest-m", vehicleId = vehicleId, dtcCodes = listOf("P0301")))
        LocalMaintenanceRepository(db.taskHolder, gson, vehicles)
            .saveMaintenance(MaintenanceRecord(vehicleId = vehicleId, userId = "guest-m", operationType = "Vidange"))
        val migrator = GuestCloudMigrator(db.vehicleDataSource, db.catalogStore, db.taskHolder, gson)

        // The vehicle keeps its document id, and only its userId changes. The scan is found under
        // the new uid with the same vehicleId.
        assertEquals(MigrateResult(1, 1, 1), migrator.migrateGuestData("guest-m", "user-m"))
        val firestore = FirebaseFirestore.getInstance()
        assertEquals("user-m", firestore.collection("ad_vehicles").document(vehicleId).get().result.getString("userId"))
        val scan = firestore.collection("ad_scans").whereEqualTo("userId", "user-m").get().result.documents.single()
        assertEquals(vehicleId, scan.getString("vehicleId"))
        assertEquals(1, firestore.collection("ad_maintenance").whereEqualTo("userId", "user-m").get().result.size())
        // When the source and target uid are the same, nothing moves and every count is 0. An
        // empty source uid returns an error instead.
        assertEquals(MigrateResult(0, 0, 0), migrator.migrateGuestData("user-m", "user-m"))
        assertEquals("UID manquant", migrator.migrateGuestData("", "user-m").error)
    }
}
