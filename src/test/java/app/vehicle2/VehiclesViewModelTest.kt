/*
 * Runs VehiclesViewModel against an in-memory Room database, the Firebase singletons and real
 * repositories, with a new anonymous user for each test. setUp builds the view model and starts a
 * collector that copies every emitted event into events, so tests can assert what the view model
 * announced as well as what it stored. The tests cover the per-user vehicle cap and its plan
 * fallback. They also cover reuse of a vehicle whose plate or VIN is already known, archiving
 * through updateVehicle, the handshake payload, and refusing to save without a user.
 */
package app.vehicle2

import android.content.Context
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.room.Room
import app.data.dao.VehicleLocalDataSource_Impl
import app.repository.VehicleRepositoryImpl
import com.google.gson.Gson
import com.nordedex.congo.data.local.NordeDexLocalDatabase
import org.junit.After
import app.storage.ObdConnectFailureStore
import app.maintenance.ObdConnectLogger
import app.maintenance.ObdConnection
import app.repository.AuthRepository
import app.repository.FieldServiceRepository
import app.repository.FirestoreMaintenanceRepository
import app.repository.PlanCatalogRepository
import app.repository.UserRepository
import app.repository.VehicleLookupService
import app.storage.ActiveVehiclePrefs
import app.storage.DonglePrefs
import app.storage.GuestSessionPrefs
import app.storage.HomeFirstActionPrefs
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VehiclesViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh empty database, released
     * by close() afterwards.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, NordeDexLocalDatabase::class.java).build()
    private val vehicles = VehicleRepositoryImpl(db.vehicleDataSource as VehicleLocalDataSource_Impl, Gson())
    private lateinit var uid: String
    private lateinit var viewModel: VehiclesViewModel
    /**
     * Typed Any so that both SuccessResult and LimitReachedResult events can be collected
     * together.
     */
    private val events = mutableListOf<Any>()

    @Before
    fun setUp() {
        // Signing out first drops any user left from an earlier test, so the anonymous sign-in
        // yields a new uid.
        auth.signOut()
        auth.signInAnonymously().result
        uid = auth.currentUser!!.uid
        val logger = ObdConnectLogger(auth, firestore)
        viewModel = VehiclesViewModel(
            context, null, vehicles, FirestoreMaintenanceRepository(), UserRepository(),
            AuthRepository(context, UserRepository(), DonglePrefs(context), FieldServiceRepository(), GuestSessionPrefs(context)),
            ActiveVehiclePrefs(context), HomeFirstActionPrefs(context),
            ObdConnection(context, logger, ObdConnectFailureStore(context)), logger, DonglePrefs(context),
            VehicleLookupService(FirebaseFunctions.getInstance()), PlanCatalogRepository()
        )
        // Unconfined starts the collector in the calling thread, so it is already collecting when
        // setUp returns and the first save's events are not missed.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events.add(it) } }
    }

    @After
    fun close() = db.close()

    @Test
    fun addingVehiclesStopsAtTheUsersLimitAndReusesAKnownPlate() = runBlocking<Unit> {
        // A limit of 2 in the user's document is what the third distinct vehicle runs into.
        firestore.collection("ad_users").document(uid).set(mapOf("vehicleLimit" to 2)).result
        val first = viewModel.saveNewVehicle(VehicleModel(brand = "Toyota", model = "Corolla", plate = "ab 123 cd")).getOrThrow()
        // The first vehicle saved becomes the active one, kept in shared preferences under a key
        // that includes the uid.
        assertEquals(first, context.getSharedPreferences("nordedex_active_vehicle", 0).getString("active_vehicle_$uid", null))
        assertTrue(vehicles.fetchVin(first)!!.isActive)

        // The same plate in another case returns the first id instead of creating a vehicle, and
        // does not use up a slot.
        assertEquals(first, viewModel.saveNewVehicle(VehicleModel(brand = "Toyota", model = "Corolla", plate = "AB 123 CD")).getOrThrow())
        val second = viewModel.saveNewVehicle(VehicleModel(brand = "Kia", model = "Rio", plate = "XY 999 ZZ")).getOrThrow()
        // Later vehicles are stored inactive; the first stays the active one.
        assertEquals(false, vehicles.fetchVin(second)!!.isActive)
        assertTrue(viewModel.saveNewVehicle(VehicleModel(brand = "Ford", model = "Fiesta", plate = "EF 456 GH")).isFailure)

        // Three successes are expected, the reused plate included, and only the first reports
        // isFirstVehicle. The refused Ford then leaves a LimitReachedResult with limit 2 and the
        // FREE tier as the last event.
        assertEquals(listOf(true, false, false), events.filterIsInstance<SuccessResult>().map { it.isFirstVehicle })
        assertEquals(LimitReachedResult(2, SubscriptionTier.FREE), events.last())
        // fetchVehicle(uid) yields a count here: two, since the reused plate was not stored twice.
        assertEquals(2, vehicles.fetchVehicle(uid))
        // The saving flag must be back to false after the refused save.
        assertEquals(false, viewModel.saving.value)
    }

    @Test
    fun removingAVehicleArchivesItAndFreesItsPlace() = runBlocking<Unit> {
        val id = viewModel.saveNewVehicle(VehicleModel(brand = "Kia", model = "Rio", plate = "AR 111 CH")).getOrThrow()
        var result: Result<Unit>? = null
        viewModel.updateVehicle(id) { result = it }
        // updateVehicle answers through a callback, so this polls up to 200 times, idling the main
        // looper and sleeping 10 ms each time, about two seconds at most; !! fails if no result
        // came.
        repeat(200) { if (result == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(result!!.isSuccess)
        assertTrue(vehicles.fetchVin(id)!!.isArchived)
        // The archived vehicle no longer counts for the user, so the count is 0.
        assertEquals(0, vehicles.fetchVehicle(uid))
    }

    @Test
    fun aZeroUserLimitFallsBackToThePlanAndAKnownVinIsReused() = runBlocking<Unit> {
        // A user limit of 0 is not a cap: the free plan's entitlement of 1 from ad_config/plans
        // applies instead.
        firestore.collection("ad_users").document(uid).set(mapOf("vehicleLimit" to 0)).result
        firestore.collection("ad_config").document("plans")
            .set(mapOf("entitlements" to mapOf("free" to mapOf("vehicleLimit" to 1)))).result
        val vin = "JTMBFREV3HJ132319"
        val first = viewModel.saveNewVehicle(VehicleModel(brand = "Toyota", model = "RAV4", chassisNumber = vin)).getOrThrow()
        // The lower-case VIN matches the stored one, so the same id comes back and the single slot
        // is not consumed twice.
        assertEquals(first, viewModel.saveNewVehicle(VehicleModel(brand = "Toyota", model = "RAV4", chassisNumber = vin.lowercase())).getOrThrow())
        assertTrue(viewModel.saveNewVehicle(VehicleModel(brand = "Kia", model = "Rio", plate = "KL 777 MN")).isFailure)
        assertEquals(LimitReachedResult(1, SubscriptionTier.FREE), events.last())
        // Deleting the plans document keeps the entitlement from carrying into other tests that
        // use the same Firestore instance.
        firestore.collection("ad_config").document("plans").delete().result
    }

    @Test
    fun theHandshakeCarriesMileageServicesAndMaintenanceAlerts() = runBlocking<Unit> {
        val car = VehicleModel(id = "hs-car", userId = uid, brand = "Toyota", model = "Yaris", year = 2016, plate = "ab 123 cd",
            chassisNumber = "SHORT", lastKnownMileage = 60_000, weeklyKmEstimate = 350, maintenanceNotes = "  Bruit au freinage ",
            maintenancePredictions = listOf(mapOf("type" to "Pneus (rotation)", "status" to "proche", "kmRemaining" to 500)))
        // A recorded oil change at 58,000 km is what later appears in lastServices and in an ok
        // alert.
        FirestoreMaintenanceRepository().saveMaintenance(MaintenanceRecord(vehicleId = "hs-car", userId = uid,
            operationType = "Vidange huile moteur", mileageAtService = 58_000, doneAt = 1_700_000_000_000))

        // The third argument is extra alert text, expected after the alerts derived from services
        // and predictions.
        val payload = viewModel.buildHandshakePayload(car, 0, listOf("Batterie : à contrôler"))
        // km is lastKnownMileage, the chassis number SHORT gives a null vin, and the plate comes
        // back upper-cased with hyphens in place of spaces.
        assertEquals(listOf("60000", "null", "AB-123-CD"), listOf("${payload.km}", "${payload.vin}", payload.plate))
        assertEquals(listOf("Vidange huile moteur" to 58_000), payload.lastServices.map { it.op to it.km })
        // maintenanceNotes becomes the only warning, trimmed of its surrounding spaces.
        assertEquals(listOf("Bruit au freinage"), payload.warnings)
        assertTrue("Vidange huile moteur : ok (3000 km)" in payload.alerts)
        // The prediction is formatted as type : status (kmRemaining km) and comes just before the
        // passed-in line.
        assertEquals(listOf("Pneus (rotation) : proche (500 km)", "Batterie : à contrôler"), payload.alerts.takeLast(2))
    }

    @Test
    fun withNoUserNothingIsSaved() = runBlocking<Unit> {
        auth.signOut()
        // With nobody signed in the save fails and, as the next check shows, emits no event.
        assertTrue(viewModel.saveNewVehicle(VehicleModel(brand = "Kia", model = "Rio")).isFailure)
        assertTrue(events.isEmpty())
    }
}
