/*
 * Builds DtcClearViewModel on a real ObdConnection and DtcClearRepository plus a StatusHolder that
 * the test keeps, then fills that holder to check how findDescription names a fault code. A code
 * is looked up in the messages given to setMessages and in the ECU scan report in errorState.
 * There it is named after the module whose faults list it. Building and querying the model leaves
 * status and clear state at their idle values.
 */
package app.ui

import app.dtc.DtcStatus
import app.dtc.EcuCandidate
import app.dtc.EcuDtc
import app.dtc.EcuScanReport
import app.dtc.EcuScanResult
import app.dtc.Faults
import app.dtc.ObdDtcHit
import app.maintenance.StatusHolder
import app.repository.DtcClearRepository
import app.storage.ObdConnectFailureStore
import app.maintenance.ObdConnectLogger
import app.maintenance.ObdConnection
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DtcClearViewModelTest {

    @Test
    fun aCodeIsNamedFromTheLiveCatalogueThenFromTheModuleThatReportedIt() {
        val context = RuntimeEnvironment.getApplication()
        val auth = FirebaseAuth.getInstance()
        val firestore = FirebaseFirestore.getInstance()
        // The test keeps this holder so it can fill it after the view model is built.
        val cache = StatusHolder()
        val viewModel = DtcClearViewModel(
            ObdConnection(context, ObdConnectLogger(auth, firestore), ObdConnectFailureStore(context)),
            DtcClearRepository(auth, firestore), cache
        )
        // With the holder empty, no code has a description.
        assertNull(viewModel.findDescription("P0420"))

        val abs = EcuCandidate("7B0", "7B8", "ABS")
        val engine = EcuCandidate("7E0", "7E8", "Moteur")
        // ABS reports nothing, and the engine module reports P0420.
        cache.errorState.value = EcuScanReport("VF1", null, listOf(
            EcuScanResult(abs),
            EcuScanResult(engine, Faults(listOf(EcuDtc("P0420", "0420", 8)))),
        ))
        cache.setMessages(listOf(ObdDtcHit("P0300", DtcStatus.STORED, "Injection")))

        assertEquals("Injection", viewModel.findDescription("P0300"))
        // Lowercase p0420 still matches, so the lookup ignores case, and the name given is the
        // module label.
        assertEquals("Moteur", viewModel.findDescription("p0420"))
        // A code found in neither source gives null.
        assertNull(viewModel.findDescription("C0035"))
        assertEquals(CheckIdle, viewModel.statusMessage.value)
        assertEquals(ClearState.Ready, viewModel.clearState.value)
    }
}
