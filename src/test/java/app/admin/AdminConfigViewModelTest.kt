/*
 * Robolectric tests of AdminConfigViewModel against the default Firestore, Auth and Functions
 * instances. They write documents under ad_config and ad_users and build the view model with a
 * full AiRouter. They wait for its StateFlows to reach an expected value, then check config
 * values, the audit trail in ad_admin_audit, and the list of users to recharge.
 */
package app.admin

import android.os.Looper
import app.ai.AiRouter
import app.ai.DtcKnowledgeEnricher
import app.ai.FunctionsCloudAiService
import app.ai.GeminiNanoService
import app.ai.HubRagService
import app.ai.LocalKnowledgeService
import app.repository.AppSettings
import app.repository.AppSettingsRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdminConfigViewModelTest {

    private val firestore = FirebaseFirestore.getInstance()
    private val auth = FirebaseAuth.getInstance()
    private val functions = FirebaseFunctions.getInstance()

    /**
     * Each call builds a new view model with its own AiRouter over the four AI services.
     */
    private fun viewModel() = AdminConfigViewModel(
        AppSettingsRepository(firestore), firestore, auth,
        AiRouter(GeminiNanoService(RuntimeEnvironment.getApplication()), FunctionsCloudAiService(functions, Gson(), HubRagService(functions)),
            DtcKnowledgeEnricher(firestore), LocalKnowledgeService(firestore)),
    )

    /**
     * Idles the main looper and sleeps 10 ms per turn until the condition holds or five seconds
     * pass. It does not fail on timeout; the assertions that follow do.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!until() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** Un réglage changé par l'administrateur est relu aussitôt et inscrit au journal d'audit. */
    @Test
    fun configChangeIsReloadedAndAudited() {
        // An email account is created because the audit entry records the admin's email, which is
        // checked below.
        auth.signOut()
        auth.createUserWithEmailAndPassword("gestion@mail.example", "secret1").result
        firestore.collection("ad_config").document("app_settings").set(mapOf("kFreeReportsLimit" to 5L)).result
        val vm = viewModel()
        // Waits for loading to finish and for the seeded limit of 5 to be read, so the change
        // below starts from 5.
        settle { !vm.isLoading.value && vm.config.value.kFreeReportsLimit == 5 }

        vm.setConfigValue(3L, "kFreeReportsLimit")
        settle { vm.config.value.kFreeReportsLimit == 3 }
        assertEquals(3, vm.config.value.kFreeReportsLimit)

        // The audit entry keeps both states as maps: before is {kFreeReportsLimit=5}, after is
        // {kFreeReportsLimit=3}.
        val audit = firestore.collection("ad_admin_audit").whereEqualTo("action", "set_config_value").get().result.documents.last()
        assertEquals("gestion@mail.example", audit.getString("adminEmail"))
        assertEquals("{kFreeReportsLimit=5}", audit.get("before").toString())
        assertEquals("{kFreeReportsLimit=3}", audit.get("after").toString())
    }

    /** Un réglage stocké sous un autre type que le sien : la configuration relue retombe sur les valeurs par défaut. */
    @Test
    fun configFieldOfTheWrongTypeGivesTheDefaults() {
        val settings = firestore.collection("ad_config").document("app_settings")
        settings.set(mapOf("kFreeReportsLimit" to 3L, "kCreditPrice" to 750L)).result
        val vm = viewModel()
        settle { vm.config.value.kFreeReportsLimit == 3 }
        assertEquals(750, vm.config.value.kCreditPrice)
        // One field of the wrong type, text where a number is expected, makes the whole reload
        // fall back to AppSettings(). kCreditPrice, which was 750 before, is not kept either.
        settings.set(mapOf("kFreeReportsLimit" to "sept", "kCreditPrice" to 750L)).result
        // reloadConfig is awaited inside runBlocking, so no polling is needed before the
        // assertion.
        runBlocking { vm.reloadConfig() }
        assertEquals(AppSettings(), vm.config.value)
    }

    /** Seul un compte au quota gratuit épuisé et sans crédit payé est listé comme à recharger. */
    @Test
    fun exhaustedUsersAreThoseWithoutPaidCredits() {
        val users = firestore.collection("ad_users")
        // Both accounts have used 9 reports. Only the one with 0 paid credits left must be listed;
        // the one with 2 must not.
        users.document("quota-out").set(mapOf("displayName" to "Épuisé", "geminiReportsUsed" to 9L, "paidCreditsRemaining" to 0L)).result
        users.document("quota-paid").set(mapOf("displayName" to "Payé", "geminiReportsUsed" to 9L, "paidCreditsRemaining" to 2L)).result
        val vm = viewModel()
        settle { vm.users.value.isNotEmpty() }
        val listed = vm.users.value.map { it.uid }
        assertTrue("quota-out" in listed)
        assertTrue("quota-paid" !in listed)
        // totalUsers must count every ad_users document, whether listed or not.
        assertEquals(users.get().result.size(), vm.quotaStats.value.totalUsers)
    }
}
