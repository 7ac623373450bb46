/*
 * Exercises GeminiReportService and DtcRepository against the Firebase instances of the test
 * runtime. Connectivity is switched through the shadow ConnectivityManager, diagnoses are seeded
 * in ad_dtc_knowledge, and account counters are read back from ad_users. The tests cover a request
 * queued offline in shared preferences and flushed with a notification once internet is present.
 * They also cover the local answer against the callable, the quota error, and the repository's
 * choice of entry with its SAE catalog fallback.
 */
package app.maintenance

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.repository.AppSettingsRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.nordedex.congo.data.model.DtcKnowledge
import com.nordedex.congo.service.GeminiQuotaExceededException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class GeminiReportServiceTest {

    private val context = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    private val cm = context.getSystemService(ConnectivityManager::class.java)

    private fun service() = GeminiReportService(
        context, firestore, FirebaseFunctions.getInstance(), { DtcRepository() }, AppSettingsRepository(firestore),
    )

    /**
     * Gives the active network a capabilities object with NET_CAPABILITY_INTERNET. The offline
     * state used elsewhere is the same object without that capability.
     */
    private fun online() {
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Every seeded entry has the single cause Bobine, so a local report built from it has exactly
     * one cause.
     */
    private fun knowledge(code: String, diagnosis: String, confidence: Float, usage: Int = 0) {
        firestore.collection("ad_dtc_knowledge").add(
            DtcKnowledge(dtcCode = code, diagnosis = diagnosis, causes = listOf("Bobine"), confidenceScore = confidence, usageCount = usage),
        ).result
    }

    @Test
    fun queuedRequestsAreKeptOfflineThenFlushedWithANotification() = runBlocking {
        val prefs = context.getSharedPreferences("nordedex_prefs", Context.MODE_PRIVATE)
        auth.signOut()
        val uid = auth.signInAnonymously().result.user!!.uid
        val service = service()
        // Capabilities without internet put the service in its offline path, so buildReport
        // returns the pending placeholder and stores the request instead of calling the cloud.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        assertEquals("Rapport IA en attente — sera généré à la reconnexion", service.buildReport(AiRequest(dtcCodes = listOf("P0301"))).diagnostic)
        // An onAvailable callback while still lacking internet must leave the queue untouched. The
        // 300 ms sleep gives any flush the chance to run before the preference is checked.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        Thread.sleep(300)
        assertNotNull(prefs.getString("pending_gemini_requests", null))

        online()
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        val nm = shadowOf(context.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 5_000
        // Waits up to 5 s of real time for the flush to post its notification, then checks that
        // the queue preference was cleared.
        while (nm.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(null, prefs.getString("pending_gemini_requests", null))
        assertEquals("Rapport IA prêt", shadowOf(nm.allNotifications.single()).contentTitle)
        // The queued request reached analyzeDtcReport, which took one report from the account.
        assertEquals(1L, firestore.document("ad_users/$uid").get().result.getLong("geminiReportsUsed"))
    }

    @Test
    fun aConfidentLocalEntryAnswersWithoutTheCloudOtherwiseTheCallableDoes() = runBlocking {
        auth.signOut()
        online()
        knowledge("P0351", "Bobine d'allumage 1 défaillante", 0.87f)
        val local = service().buildReport(AiRequest(dtcCode = "p0351"))
        assertEquals("Bobine d'allumage 1 défaillante", local.diagnostic)
        // The local confidence of 0.87 becomes a cause probability of 87.
        assertEquals(87, local.causes.single().probabilite)
        assertEquals("30_jours", local.urgence)

        // At exactly 0.8 the cloud answers: signed out it refuses, signed in it decodes the code.
        knowledge("P0352", "Bobine 2", 0.8f)
        try {
            service().buildReport(AiRequest(dtcCode = "P0352"))
            fail("appel sans compte")
        } catch (e: FirebaseFunctionsException) {
            assertEquals(FirebaseFunctionsException.Code.UNAUTHENTICATED, e.code)
        }
        auth.signInAnonymously().result
        // The sign-in task's result is read before the call, so this buildReport runs with a
        // signed-in user and the callable accepts it.
        val cloud = service().buildReport(AiRequest(dtcCode = "P0352"))
        assertTrue(cloud.diagnostic, cloud.diagnostic.startsWith("P0352"))
        assertEquals(15_000, cloud.coutFcfaMin)
    }

    @Test
    fun anExhaustedQuotaBecomesGeminiQuotaExceeded() = runBlocking {
        auth.signOut()
        online()
        val uid = auth.signInAnonymously().result.user!!.uid
        // With 999 reports used and no paid credits, the account has nothing left. analyzeByLabel
        // must surface this as GeminiQuotaExceededException, not as a FirebaseFunctionsException.
        firestore.collection("ad_users").document(uid).set(mapOf("geminiReportsUsed" to 999, "paidCreditsRemaining" to 0)).result
        try {
            service().analyzeByLabel("P0420")
            fail("quota épuisé")
        } catch (e: GeminiQuotaExceededException) {
            assertEquals("Quota de rapports IA épuisé", e.message)
        }
    }

    @Test
    fun lookupKeepsTheMostConfidentEntryAndFallsBackToTheSaeCatalog() = runBlocking {
        val repository = DtcRepository()
        knowledge("P0016", "Chaîne distendue", 0.6f)
        knowledge("P0016", "Capteur d'arbre à cames", 0.9f)
        // The leading space and lower case still match P0016, and of the two entries the one at
        // 0.9 wins over 0.6.
        assertEquals("Capteur d'arbre à cames", repository.lookupDtc(" p0016").diagnosis)
        assertEquals(0.9f, repository.lookupConfidence("P0016"))

        // A blank remote diagnosis counts as missing: the local catalog answers.
        knowledge("P0011", " ", 0.95f)
        val fallback = repository.lookupDtc("P0011")
        assertEquals("sae_local", fallback.source)
        assertEquals("Calage d'arbre à cames trop avancé (admission, banque 1)", fallback.diagnosis)
        // A catalog answer carries source sae_local and confidence 0.7.
        assertEquals(0.7f, fallback.confidenceScore)
        // A code found in neither Firestore nor the catalog gives confidence 0.0.
        assertEquals(0.0f, repository.lookupConfidence("P0999"))
    }
}
