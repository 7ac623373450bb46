/*
 * Runs ObdConnection against an Elm327StandIn that answers over Robolectric's Bluetooth shadows.
 * attach and attachBle start a daemon thread that waits for the connection's socket or GATT link
 * and answers each command sent on it, so each test calls one before connecting. The adapter's
 * answers are set through ati, ignitionOn, codes, pending, pids, slow and clearRefusal. received
 * records every command the app sent, so tests check both parsed results and the exact command
 * order. The connection is disconnected after each test.
 */
package app.maintenance

import android.Manifest
import android.os.Looper
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import app.dtc.DeviceProfile
import app.dtc.DtcStatus
import app.dtc.EcuProber
import app.dtc.Faults
import app.dtc.FreezeFrameData
import app.dtc.PidType
import app.dtc.ReadinessStatus
import app.dtc.SilentOutcome
import app.obd.coroutines.AppLogger
import app.obd.coroutines.ScanViewModel
import app.repository.ObdDeviceReporter
import app.storage.ObdPreferences
import com.google.firebase.auth.FirebaseAuth
import elm327.Elm327StandIn
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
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
class ObdConnectionTest {
    /**
     * Only the 010C reply is preset; each test adds the other PIDs it reads.
     */
    private val elm = Elm327StandIn(pids = mutableMapOf("010C" to "41 0C 1A F8"))
    /**
     * Built with the real connect logger and failure store, so a failed connect is written to
     * ad_obd_connect_logs.
     */
    private val connection = Elm327StandIn.newConnection()

    @Before
    fun grant() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    }

    @After
    fun close() = connection.disconnect()

    /**
     * attach has to come before connectClassic, because its thread polls connection.socket until
     * the connect call opens one.
     */
    private fun connect(): ConnectResult = runBlocking {
        elm.attach(connection)
        connection.connectClassic(Elm327StandIn.device())
    }

    @Test
    fun connectsInitialisesAndProfilesTheAdapter() {
        elm.ati = "OBDLink MX r2"
        val result = connect() as ObdSuccess
        assertEquals(ObdSuccess("A6", DeviceProfile.EXD_OBD), result)
        assertTrue(connection.isStreamReady())
        // The first nine commands must arrive in exactly this order. The ATI answer set just above
        // is what makes the profile EXD_OBD.
        assertEquals(listOf("ATZ", "ATE0", "ATL0", "ATH0", "ATSP0", "0100", "ATDPN", "ATI", "AT@1"), elm.received.take(9))
    }

    @Test
    fun connectsOverBleGatt() {
        elm.attachBle(connection)
        val result = runBlocking { connection.connectBle(Elm327StandIn.device()) }
        assertEquals(ObdSuccess("A6", DeviceProfile.ELM327_BLE_GENERIC), result)
        assertEquals(VinSuccess("VF1RFB00123456789"), runBlocking { connection.readVin() })
    }

    @Test
    fun findsTheAdapterByBleScanAmongOtherDevices() = runBlocking {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // findDevice runs in its own IO coroutine so this one can feed it scan results. The
        // lower-case address must still match the adapter's upper-case one.
        val found = async(Dispatchers.IO) { connection.findDevice(Elm327StandIn.ADDRESS.lowercase(), 5_000) }
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // Results can only be delivered once findDevice has registered its scan callback.
        while (scanner.scanCallbacks.isEmpty()) delay(5)
        val callback = scanner.scanCallbacks.first()
        callback.onScanResult(1, ScanResult(adapter.getRemoteDevice("11:22:33:44:55:66"), null, -60, 0))
        callback.onScanResult(1, ScanResult(Elm327StandIn.device(), null, -50, 0))
        assertEquals(Elm327StandIn.ADDRESS, found.await()?.address)
        // The first result, from another address, is skipped. An empty callback list afterwards
        // shows the scan was stopped once the match arrived.
        assertTrue(scanner.scanCallbacks.isEmpty())
    }

    @Test
    fun aV15AdapterIsProfiledSlow() {
        elm.ati = "ELM327 v1.5"
        assertEquals(DeviceProfile.ELM327_V15_SLOW, (connect() as ObdSuccess).deviceProfile)
    }

    @Test
    fun anIgnitionOffFailsTheConnectionAndTheFailureIsLogged() {
        val auth = FirebaseAuth.getInstance()
        auth.signInAnonymously()
        elm.ignitionOn = false
        // With the ignition off, the failure is reported at the protocol step and the link is torn
        // down.
        assertEquals("protocol", (connect() as ObdFailed).step)
        assertFalse(connection.isLinked())
        val logs = runBlocking {
            FirebaseFirestore.getInstance().collection("ad_obd_connect_logs")
                .whereEqualTo("ownerUid", auth.currentUser!!.uid).get().await()
        }
        // Exactly one log entry is expected for this uid, with outcome failure at stage protocol.
        assertEquals(listOf("failure/protocol"), logs.documents.map { "${it.get("outcome")}/${it.get("stage")}" })
        auth.signOut()
    }

    @Test
    fun readsTheVinAndTheEngineCodes() {
        // codes is keyed by request header, and 7E0 already holds a list, hence the !! before
        // appending.
        elm.codes["7E0"]!! += listOf("P0133", "P0300", "U0100")
        elm.pending += "P0420"
        elm.pids += mapOf("020200" to "42 02 00 01 33", "020C00" to "42 0C 00 1A F8", "020D00" to "42 0D 00 32")
        connect()
        runBlocking {
            assertEquals(VinSuccess("VF1RFB00123456789"), connection.withSession { connection.requestVin() })
            assertEquals(
                listOf("P0133" to DtcStatus.STORED, "P0300" to DtcStatus.STORED, "U0100" to DtcStatus.STORED, "P0420" to DtcStatus.PENDING),
                connection.queryFirstResponse().map { it.code to it.status },
            )
            // The freeze frame is built from the 0202, 020C and 020D replies added above.
            assertEquals(FreezeFrameData(0, 1726, 50, null, null), connection.checkPendingFreezeFrames())
        }
    }

    @Test
    fun scansEveryEcuThenRestoresTheAdapter() {
        elm.codes["7B0"] = mutableListOf("C0035")
        connect()
        val results = runBlocking { EcuProber(connection, null).scanAll {} }
        // One result per probed candidate, 16 in all, whether or not that ECU answers.
        assertEquals(16, results.size)
        assertEquals(listOf("C0035"), (results.first { it.candidate.requestHeader == "7B0" }.outcome as Faults).dtcs.map { it.code })
        assertEquals(SilentOutcome, results.first { it.candidate.requestHeader == "780" }.outcome)
        // ATST32 as the very last command shows the adapter's timeout is restored after probing.
        assertEquals("ATST32", elm.received.last())
    }

    @Test
    fun clearsTheCodesOrReportsTheRefusal() {
        elm.codes["7E0"]!! += "P0133"
        connect()
        runBlocking {
            elm.clearRefusal = "22"
            // While clearRefusal is set, the clear request is answered negatively, and
            // DiagnosisFetchJob(0) returns Rejected with that code.
            assertEquals("22", (DiagnosisFetchJob(0, connection).run() as Rejected).negativeCode)
            elm.clearRefusal = null
            assertTrue(DiagnosisFetchJob(0, connection).run() is Success)
            // After a successful clear, the stored and pending lists both come back empty.
            assertEquals(emptyList<Any>(), connection.queryFirstResponse())
        }
    }

    @Test
    fun pollsLiveDataUntilTheLastCollectorLeaves() {
        elm.pids += mapOf("010D" to "41 0D 32", "0105" to "41 05 5A", "0111" to "41 11 80")
        connect()
        val live = runBlocking {
            withTimeout(5_000) {
                // first waits for a sample with nonzero rpm and then cancels the collection. The
                // timeout turns a stalled poll into a failure instead of a hang.
                connection.getProfileFlow(DeviceProfile.EXD_OBD, PidType.all.toSet()).first { it.rpm > 0 }
            }
        }
        assertEquals(OBD2LiveData(1726, 50, 50, 50, 12.6), live)
        // Once the last collector has left, the polling session ends and sessionJob is back to
        // null.
        assertNull(connection.sessionJob)
    }

    @Test
    fun theLiveScreenFollowsTheAdapterProfile() {
        elm.ati = "OBDLink MX r2"
        connect()
        val context = RuntimeEnvironment.getApplication()
        val screen = ScanViewModel(connection, AppLogger(context), ObdPreferences(context), ObdDeviceReporter(), StatusHolder())
        // Idling the main looper runs the work the view model posted before its state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DeviceProfile.EXD_OBD, screen.protocol.value)
        // With the EXD_OBD profile the screen shows that protocol and the connection's maxRetries
        // is 1.
        assertEquals(1, connection.maxRetries)
    }

    @Test
    fun readsReadinessMonitorsAndMode06Tests() {
        elm.pids += mapOf("0101" to "41 01 83 07 65 04", "0600" to "46 01 01 00 64 01 F4 02 05 00 10 00 20")
        connect()
        runBlocking {
            val readiness = connection.readMonitorStatus()!!
            assertTrue(readiness.milOn)
            assertEquals(3, readiness.dtcCount)
            assertEquals(ReadinessStatus.NOT_READY, readiness.monitors.first { it.id == "evap" }.state)
            assertEquals(ReadinessStatus.NOT_SUPPORTED, readiness.monitors.first { it.id == "egr" }.state)
            assertEquals(
                listOf("01/01 0x006401F4", "02/05 0x00100020"),
                connection.readMonitorTests().map { "${it.tid}/${it.cid} ${it.displayValue}" },
            )
        }
    }

    @Test
    fun aLateReplyTimesOutAndIsDrainedBeforeTheNextCommand() {
        elm.pids["0105"] = "41 05 5A"
        elm.slow["0105"] = 150
        connect()
        runBlocking {
            // The 100 ms limit is below the 150 ms slow delay, so the prompt is not seen while the
            // late SEARCHING... text and reply are still on their way.
            assertFalse(connection.transact("0105", 100).sawPrompt)
            // Waits until the late bytes have actually arrived, so resetElmTransport has them to
            // drain. Otherwise AT RV could read the stale 0105 answer.
            while (connection.socket!!.inputStream.available() == 0) Thread.sleep(5)
            connection.resetElmTransport()
            assertEquals("12.6V", connection.sendCommandText("AT RV", 1_000))
        }
    }

    @Test
    fun anUnlinkedConnectionAnswersNoData() = runBlocking {
        // On a connection that was never linked, job 0 gives NoDataResult(null), job 1 gives null
        // and readVin gives VinNotFound.
        assertEquals(NoDataResult(null), DiagnosisFetchJob(0, connection).run())
        assertNull(DiagnosisFetchJob(1, connection).run())
        assertEquals(VinNotFound, connection.readVin())
    }
}
