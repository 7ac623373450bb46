/*
 * Runs ObdScanViewModel against Elm327StandIn attached to a connection from newConnection, with
 * real Firebase auth, Firestore and local preference stores. Before each test, BLUETOOTH_CONNECT
 * is granted and a new anonymous user signed in; afterwards the connection is closed and the user
 * signed out. Tests that connect attach elm before connecting. until turns the main looper in 5 ms
 * steps for up to five seconds, then asserts, so a timeout fails the test.
 */
package app.ui

import android.Manifest
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.dtc.VehicleProfileRepository
import app.maintenance.attach
import app.maintenance.device
import app.maintenance.newConnection
import app.maintenance.ObdConnectLogger
import app.maintenance.StatusHolder
import app.repository.AuthRepository
import app.repository.FieldServiceRepository
import app.repository.ObdDeviceReporter
import app.repository.UserRepository
import app.storage.DonglePrefs
import app.storage.GuestSessionPrefs
import app.storage.ObdPreferences
import app.vin3.VinWmiRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import elm327.Elm327StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ObdScanViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * elm records the commands it gets in received and can refuse to connect when ignitionOn is
     * false. Each test wires it to connection with attach.
     */
    private val elm = Elm327StandIn()
    private val connection = Elm327StandIn.newConnection()
    /**
     * The same DonglePrefs goes to the view model and its AuthRepository, so a favourite the test
     * saves is the one the view model reads.
     */
    private val dongles = DonglePrefs(context)

    @Before
    fun signIn() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        auth.signOut()
        auth.signInAnonymously()
    }

    @After
    fun close() {
        connection.disconnect()
        auth.signOut()
    }

    private fun viewModel() = ObdScanViewModel(
        context, null, connection, ObdConnectLogger(auth, firestore), dongles, UserRepository(),
        AuthRepository(context, UserRepository(), dongles, FieldServiceRepository(), GuestSessionPrefs(context)),
        ObdDeviceReporter(), ObdPreferences(context), StatusHolder(), VehicleProfileRepository(context), VinWmiRepository(context),
    )

    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(check())
    }

    /**
     * Each of the current user's log documents is rendered as outcome/stage, so one successful
     * connect reads success/connect.
     */
    private fun logs(): List<String> = runBlocking {
        firestore.collection("ad_obd_connect_logs").whereEqualTo("ownerUid", auth.currentUser!!.uid).get().await()
            .documents.map { "${it.get("outcome")}/${it.get("stage")}" }
    }

    @Test
    fun theFavouriteDongleConnectsOnceReadsTheVinNamesTheVehicleAndLogsTheConnection() {
        // The favourite is saved before the view model is built, so it is loaded at construction.
        dongles.saveFavoriteDongle(Elm327StandIn.ADDRESS, "Vgate", "classic")
        val vm = viewModel()
        elm.attach(connection)
        vm.connectSelectedDongle()
        // The VIN arrives only after connecting and reading from the adapter.
        until { vm.uiStateFlow.value.vin != null }
        assertEquals(AutoConnectStateConnected, vm.connectionStatus.value)
        assertEquals(Elm327StandIn.ADDRESS, vm.pendingDevice.value?.address)
        // Counting the commands sent lets the second connectSelectedDongle prove that it sends
        // nothing while already connected.
        val sent = elm.received.size
        vm.connectSelectedDongle()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(sent, elm.received.size)
        assertEquals(VinReading, vm.uiStateFlow.value.phase)
        // The pending VIN is the one elm reports, and the vehicle label is resolved from it.
        assertEquals("VF1RFB00123456789", vm.pendingVin.value)
        assertEquals("Renault 2002", vm.uiStateFlow.value.vehicleLabel)
        // Exactly one log entry, so the repeated connect is not logged.
        assertEquals(listOf("success/connect"), logs())
    }

    @Test
    fun withTheIgnitionOffTheConnectionFailsAndNoScanStarts() {
        val vm = viewModel()
        elm.ignitionOn = false
        elm.attach(connection)
        // connectDevice returns false, leaves pendingDevice null and drops back to manual mode.
        assertFalse(runBlocking { vm.connectDevice(Elm327StandIn.device()) })
        assertNull(vm.pendingDevice.value)
        assertEquals(AutoConnectStateManual, vm.connectionStatus.value)
        shadowOf(Looper.getMainLooper()).idle()
        // Even after the looper turns, the scan state is still the default, so no scan began.
        assertEquals(ScanProgressState.DEFAULT, vm.uiStateFlow.value)
    }

    @Test
    fun aStoppedScanIsNotRelaunchedUntilTheNextConnection() {
        val vm = viewModel()
        // stopScan before launchScan makes the launch do nothing until a new connection, so phase
        // stays null.
        vm.stopScan()
        vm.launchScan()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.uiStateFlow.value.phase)
    }

    @Test
    fun tappingADeviceSavesItAsFavouriteLocallyAndOnTheAccountAndTappingItAgainClearsIt() {
        val uid = auth.currentUser!!.uid
        val vm = viewModel()
        val favourite = mutableStateOf<FavoriteDongle?>(null)
        val tap = DongleSelectAction(Elm327StandIn.device(), vm, favourite, 0)
        tap()
        // The selection is copied into favourite, as the screen would do, before the second tap,
        // which then clears it.
        favourite.value = vm.selectedDongle.value
        // The alias falls back to the address when none is known, and the type is classic.
        assertEquals(FavoriteDongle(Elm327StandIn.ADDRESS, Elm327StandIn.ADDRESS, "classic"), favourite.value)
        val user = firestore.collection("ad_users").document(uid)
        // The account write happens outside the test's call, so the test polls the user document
        // until activeObdDeviceId appears.
        until { runBlocking { user.get().await().getString("activeObdDeviceId") } == Elm327StandIn.ADDRESS }
        val device = runBlocking { firestore.collection("ad_obd_devices").document(Elm327StandIn.ADDRESS).get().await() }
        // The device document records the owner's uid and the type.
        assertEquals(listOf(uid, "classic"), listOf("ownerUid", "type").map { device.getString(it) })
        // The local device id is also written asynchronously, so it is polled too.
        until { context.getSharedPreferences("obd_prefs", 0).getString("obdDeviceId", null) == Elm327StandIn.ADDRESS }
        assertEquals(Elm327StandIn.ADDRESS, context.getSharedPreferences("obd_prefs", 0).getString("obdDeviceId", null))

        tap()
        // The second tap clears the selection, the local favourite and then activeObdDeviceId on
        // the account.
        assertNull(vm.selectedDongle.value)
        assertFalse(dongles.hasFavoriteDongle())
        until { runBlocking { user.get().await().getString("activeObdDeviceId") } == null }
    }

    @Test
    fun aFavouriteStoredWithoutAliasOrTypeLoadsUnderTheDefaults() {
        dongles.saveFavoriteDongle(Elm327StandIn.ADDRESS, " ", null)
        // A blank alias loads as "Dongle favori", and a null type loads as classic.
        assertEquals(FavoriteDongle(Elm327StandIn.ADDRESS, "Dongle favori", "classic"), viewModel().selectedDongle.value)
    }
}
