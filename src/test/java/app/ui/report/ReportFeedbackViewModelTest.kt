/*
 * Checks that submitting a resolved verdict through ReportFeedbackViewModel writes one
 * ad_scan_feedback document for the scan. ReportFeedbackViewModel is backed by ScanFeedbackRemote
 * over Firestore and Functions, after an anonymous sign-in. The test then reads the fields back:
 * the fault text as given, the repair description trimmed of its spaces, the vehicle context, and
 * the bridged flag.
 */
package app.ui.report

import app.repository.ScanFeedbackRemote
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportFeedbackViewModelTest {

    @Test
    fun theActualFaultIsStoredWithTheCodeThenBridged() = runBlocking {
        FirebaseAuth.getInstance().signInAnonymously().result
        val firestore = FirebaseFirestore.getInstance()
        val viewModel = ReportFeedbackViewModel(ScanFeedbackRemote(firestore, FirebaseFunctions.getInstance()))

        // The DTC argument is not checked as a field of its own; it is expected back inside
        // vehicleContext under dtcCode, next to the given brand.
        val result = viewModel.submitResolvedVerdict("scan-7", "P0301", "Bobine cylindre 1", "  changée  ", mapOf("brand" to "Toyota"))

        assertTrue(result.isSuccess)
        // single() throws if no document or several documents match scan-7, so the submit must
        // have written exactly one.
        val doc = firestore.collection("ad_scan_feedback").whereEqualTo("scanId", "scan-7").get().result.documents.single()
        assertEquals("Bobine cylindre 1", doc.getString("resolved"))
        assertEquals("changée", doc.getString("repairDescription"))
        assertEquals(mapOf("brand" to "Toyota", "dtcCode" to "P0301"), doc.get("vehicleContext"))
        assertEquals(true, doc.getBoolean("bridged"))
    }
}
