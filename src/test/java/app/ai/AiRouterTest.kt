/*
 * Exercises AiRouter end to end under Robolectric with the default Firebase instances. Each report
 * or chat question goes through the router, which picks between the local cache, the on-device
 * Nano service and the cloud callable. The @Before hook gives every test a fresh anonymous user.
 * Two tests then sign out to drive the paths taken when the callable refuses. Assertions read the
 * provider label, the parsed fields and the per-user report counter.
 */
package app.ai

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.nordedex.congo.service.ai.AiAnalysisRequest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AiRouterTest {

    private val firestore = FirebaseFirestore.getInstance()
    private val functions = FirebaseFunctions.getInstance()
    private val cloud = FunctionsCloudAiService(functions, Gson(), HubRagService(functions))
    private val router = AiRouter(
        GeminiNanoService(RuntimeEnvironment.getApplication()), cloud,
        DtcKnowledgeEnricher(firestore), LocalKnowledgeService(firestore),
    )

    /**
     * Vehicle, fuel and history are fixed, so cases differ only by their codes, chat question and
     * the force flag that sets forceCloudAnalysis.
     */
    private fun request(vararg codes: String, force: Boolean = false, question: String? = null) = AiAnalysisRequest(
        dtcCodes = codes.toList(), vehicleBrand = "Toyota", vehicleModel = "Hilux", vehicleYear = 2015,
        mileage = 0, transmissionType = "manuelle", maintenanceHistory = emptyList(), fuelType = "diesel",
        chatQuestion = question, forceCloudAnalysis = force,
    )

    /**
     * Signing out first gives each test a new anonymous uid, so nothing stored under an earlier
     * uid carries over; the trailing Unit keeps the method's return type Unit, as JUnit needs.
     */
    @Before
    fun signIn() = runBlocking {
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().signInAnonymously().await()
        Unit
    }

    @Test
    fun aReportGoesToTheLocalCacheFirstThenToTheCloudCallable() = runBlocking {
        // One SAE code: the local cache answers at once.
        assertEquals("local-cache", router.analyze(request("P0300")).aiProvider)

        // Two codes, Nano unavailable here: the cloud callable answers, read back into the model.
        val cloudResult = router.analyze(request("P0300", "P0420"))
        assertEquals("cloud", cloudResult.aiProvider)
        assertEquals("urgent", cloudResult.urgency)
        assertEquals(listOf("P0300", "P0420"), cloudResult.codeDecrypts.map { it.code })
        assertEquals(90_000, cloudResult.estimatedCostMax)
        // After one local and one cloud report the counter under the user's uid is 1, so only the
        // cloud analysis is counted.
        assertEquals(1L, firestore.document("ad_users/${FirebaseAuth.getInstance().currentUser!!.uid}")
            .get().result.getLong("geminiReportsUsed"))
    }

    @Test
    fun theCloudRefusalFallsBackToTheLocalCache() = runBlocking {
        FirebaseAuth.getInstance().signOut()
        // Signed out, the callable refuses: the router relabels the local answer.
        val result = router.analyze(request("P0300", force = true))
        // force = true does not stop the fallback: the result still carries the local-cache label
        // and a main cause naming the code.
        assertEquals("local-cache", result.aiProvider)
        assertTrue(result.mainCause.contains("P0300"))
    }

    @Test
    fun theAssistantAnswersThroughTheCallableOrSaysItIsOffline() = runBlocking {
        val answer = router.generateChatAnswer(request(question = "Que veut dire P0171 ?"))
        assertTrue(answer, answer.startsWith("P0171 : moteur et transmission"))

        FirebaseAuth.getInstance().signOut()
        // Once signed out, the chat path returns this fixed offline sentence instead of throwing.
        assertEquals("Je suis actuellement hors ligne. Verifiez votre connexion et reessayez.",
            router.generateChatAnswer(request(question = "Bonjour")))
    }
}
