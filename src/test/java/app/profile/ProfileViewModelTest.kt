/*
 * Tests ProfileViewModel against live Auth and Firestore. signIn() opens an anonymous session and
 * seeds its user document, and viewModel() builds the view model with real repositories.
 * awaitUntil then polls the main looper until the asynchronously loaded state matches. The tests
 * cover the loaded overview, saved settings, the signed-out case and feeding the view model's
 * collectors directly.
 */
package app.profile

import app.repository.FirestoreVehicleRepository
import app.camera.ImageAdapter
import android.os.Looper
import app.cache.resume.CloudFunctionsClient
import app.repository.AuthRepository
import app.repository.FieldServiceRepository
import app.repository.PlanCatalogRepository
import app.repository.PushPreferences
import app.repository.SubscriptionRepository
import app.repository.UserRepository
import app.storage.DonglePrefs
import app.storage.GuestSessionPrefs
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.nordedex.congo.data.model.PlanCatalog
import com.nordedex.congo.data.model.PlanEntitlements
import com.nordedex.congo.data.model.SubscriptionTier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Builds without waiting; each test waits afterwards for the state it needs.
     */
    private fun viewModel(): ProfileViewModel {
        val users = UserRepository()
        return ProfileViewModel(
            context, auth,
            AuthRepository(context, users, DonglePrefs(context), FieldServiceRepository(), GuestSessionPrefs(context)),
            ImageAdapter(FirestoreVehicleRepository()), users, SubscriptionRepository(auth, firestore, FirebaseFunctions.getInstance()), PlanCatalogRepository(),
            PushPreferences(context, CloudFunctionsClient(Gson())), firestore, DonglePrefs(context),
        )
    }

    private fun awaitUntil(check: () -> Boolean) {
        // Gives up after five real seconds without failing; the assertions that follow report any
        // timeout.
        val deadline = System.currentTimeMillis() + 5_000
        while (!check() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
    }

    private fun signIn(fields: Map<String, Any>): String {
        auth.signOut()
        // The account is anonymous, so it has no email; set() then writes the given fields as the
        // whole user document.
        val uid = auth.signInAnonymously().result.user!!.uid
        firestore.collection("ad_users").document(uid).set(fields).result
        return uid
    }

    /** M1 : le profil montre l'utilisateur, ses rapports IA utilisés, son forfait et ses véhicules visibles. */
    @Test
    fun overviewShowsUserQuotaAndVehicles() {
        // The count is stored as a Long and read back as the Int 3.
        val uid = signIn(mapOf("affiliateCode" to "JO42", "geminiReportsUsed" to 3L, "subscriptionTier" to "plus"))
        // One visible and one archived vehicle; only the visible one is counted.
        firestore.collection("ad_vehicles").document("$uid-a").set(mapOf("userId" to uid)).result
        firestore.collection("ad_vehicles").document("$uid-b").set(mapOf("userId" to uid, "isArchived" to true)).result

        val vm = viewModel()
        // User, quota and vehicles arrive separately, so the wait covers all three.
        awaitUntil { vm.uiState.value.let { it.user != null && it.geminiUsed == 3 && it.vehicleCount == 1 } }
        val state = vm.uiState.value
        assertFalse(state.loading)
        assertEquals("JO42", state.displayAffiliateCode)
        assertEquals(3, state.geminiUsed)
        assertEquals(1, state.vehicleCount)
        // The stored tier string maps to the plan whose key is plus.
        assertEquals("plus", vm.currentTier().key)

        // Expanding one section leaves the identity section collapsed.
        vm.toggleSetting(ProfileSection.REFERRAL)
        assertTrue(vm.uiState.value.referralExpanded)
        assertFalse(vm.uiState.value.identityExpanded)
    }

    /** M4 et M5 : le niveau de diagnostic et les refus de push sont enregistrés sur le compte. */
    @Test
    fun diagnosticLevelAndPushOptOutAreSaved() {
        val uid = signIn(mapOf("diagnosticLevel" to "beginner"))
        val vm = viewModel()
        // Waits for the initial load before changing any setting.
        awaitUntil { !vm.uiState.value.loading }

        vm.setDiagnosticLevel("expert")
        // Only the marketing flag is given; the operational flag stays false, as the later checks
        // show.
        vm.updatePushPreferences(marketingOptOut = true)
        val user = firestore.collection("ad_users").document(uid)
        awaitUntil { vm.uiState.value.marketingOptOut && user.get().result.getString("diagnosticLevel") == "expert" }
        assertEquals("expert", user.get().result.getString("diagnosticLevel"))
        assertTrue(vm.uiState.value.marketingOptOut)
        assertFalse(vm.uiState.value.operationalOptOut)
        // The saving flag is cleared once the write has finished.
        assertFalse(vm.uiState.value.pushPrefsSaving)
        // Both flags are stored together on the account as one map.
        assertEquals(mapOf("marketing" to true, "operational" to false), user.get().result.get("pushOptOut"))
    }

    @Test
    fun signedOutProfileStopsLoadingAndIgnoresWrites() {
        // With no user, loading must still end.
        auth.signOut()
        val vm = viewModel()
        awaitUntil { !vm.uiState.value.loading }
        assertFalse(vm.uiState.value.loading)
        vm.updatePushPreferences(operationalOptOut = true)
        // One idle pass lets any posted update run before checking that nothing changed.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(vm.uiState.value.operationalOptOut)
        // With nobody signed in, the email is reported as empty.
        assertEquals("", vm.currentEmail())
    }

    /** Un catalogue émis donne les droits du forfait courant ; une liste de véhicules émise en donne le compte. */
    @Test
    fun catalogCollectorFollowsTheCatalogAndTheVehicleList() = runBlocking {
        auth.signOut()
        val vm = viewModel()
        awaitUntil { !vm.uiState.value.loading }
        // vehicleLimit 7 makes these entitlements differ from the fallback, so the equality check
        // proves the emitted ones were taken.
        val free = PlanEntitlements.RESTRICTIVE_FALLBACK.copy(vehicleLimit = 7)
        CatalogCollector(vm, 0).emit(PlanCatalog(mapOf(SubscriptionTier.FREE to free), loaded = true))
        assertEquals(free, vm.entitlementsState.value)
        CatalogCollector(vm, 1).emit(nh.k(listOf("a", "b")))
        // A two-item list gives a vehicle count of 2.
        assertEquals(2, vm.uiState.value.vehicleCount)
        assertEquals(2, vm.retryCountState.value)
    }
}
