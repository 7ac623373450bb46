/*
 * Tests CertificationViewModel.certifyViaBridge, which records a certification report for the
 * signed-in user in ad_received_certifications. Bridging the same report twice must reuse the
 * first record, and bridging while signed out must throw.
 */
package app.certification

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CertificationViewModelTest {

    private val auth = FirebaseAuth.getInstance()

    /** Un rapport transmis arrive dans les certifications reçues ; une seconde transmission le dit déjà reçu. */
    @Test
    fun bridgedReportIsReceivedOnce() = runBlocking {
        auth.signOut()
        val uid = auth.signInAnonymously().result.user!!.uid
        val vm = CertificationViewModel()
        // The stored hmacToken matches the token passed to certifyViaBridge below.
        FirebaseFirestore.getInstance().document("ad_certification_reports/rep-42").set(mapOf("hmacToken" to "hmac")).result

        val first = CertificationViewModel.certifyViaBridge(vm, "rep-42", "hmac", uid)
        assertTrue(first.success)
        assertFalse(first.existing)
        // The received record is read under the id returned by the first call.
        val doc = FirebaseFirestore.getInstance().collection("ad_received_certifications").document(first.reportId!!).get().result
        assertEquals(uid, doc.getString("userUid"))
        assertEquals("rep-42", doc.getString("certificationReportId"))

        val again = CertificationViewModel.certifyViaBridge(vm, "rep-42", "hmac", uid)
        assertTrue(again.existing)
        // The second call flags the record as existing and returns the same id, so no duplicate is
        // written.
        assertEquals(first.reportId, again.reportId)
    }

    /** Sans compte connecté, la transmission échoue au lieu de rendre un résultat vide. */
    @Test(expected = Exception::class)
    fun bridgeNeedsSignedInUser(): Unit = runBlocking {
        auth.signOut()
        CertificationViewModel.certifyViaBridge(CertificationViewModel(), "rep-43", "hmac", "x")
        // Unit keeps the return type Unit; the test passes only if certifyViaBridge throws.
        Unit
    }
}
