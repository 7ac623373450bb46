/*
 * Exercises four Firestore-backed pieces against the shared FirebaseFirestore instance: the
 * app-settings loader, the plan catalogue, the user profile's dongle fields and the access
 * controller's premium check. Each test writes or deletes documents directly, then reads back
 * through the class under test. The assertions show which stored fields win and which defaults
 * fill the gaps. The two ad_config tests delete their document first, so they start from a missing
 * document whatever an earlier test left.
 */
package app.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.UserModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsAndProfileTest {

    private val firestore = FirebaseFirestore.getInstance()

    @Test
    fun missingSettingsFailThenStoredOnesFillTheirGaps() = runBlocking {
        val settingsDoc = firestore.collection("ad_config").document("app_settings")
        // Deleting first makes the load below start from a missing document.
        settingsDoc.delete().result
        val repository = AppSettingsRepository(firestore)
        // A missing document makes loadSettings report SettingsFailed, while getSettings still
        // answers with an all-default AppSettings.
        assertTrue(repository.loadSettings() is SettingsFailed)
        assertEquals(AppSettings(), repository.getSettings())

        // Only two fields are stored, yet the same repository picks them up, so the failed load is
        // not kept. Fields are merged one by one: kCreditBundle, not stored, stays at its default
        // of 10.
        settingsDoc.set(mapOf("kCreditPrice" to 750, "kOtpEnabled" to true)).result
        val settings = repository.getSettings()
        assertEquals(750, settings.kCreditPrice)
        assertTrue(settings.kOtpEnabled)
        assertEquals(10, settings.kCreditBundle)
    }

    @Test
    fun planVehicleLimitsComeFromTheGridWithFallbacks() = runBlocking {
        val plans = PlanCatalogRepository()
        firestore.collection("ad_config").document("plans").delete().result
        // With no plans document the catalogue still answers, and PLUS falls back to a vehicle
        // limit of 2.
        assertEquals(2, plans.fetchPlanCatalog().get(SubscriptionTier.PLUS).vehicleLimit)
        // The stored grid names only free and premium, so PLUS must still come from the fallback.
        firestore.collection("ad_config").document("plans").set(
            mapOf("entitlements" to mapOf("free" to mapOf("vehicleLimit" to 1), "premium" to mapOf("vehicleLimit" to -1))),
        ).result
        val catalog = plans.fetchPlanCatalog()
        assertEquals(1, catalog.get(SubscriptionTier.FREE).vehicleLimit)
        assertEquals(2, catalog.get(SubscriptionTier.PLUS).vehicleLimit)
        // A stored -1 is read as unlimited and mapped to Int.MAX_VALUE.
        assertEquals(Int.MAX_VALUE, catalog.get(SubscriptionTier.PREMIUM).vehicleLimit)
    }

    @Test
    fun dongleIsSavedAndClearedOnlyOnAnExistingProfile() = runBlocking {
        val users = UserRepository()
        // clearDongle on a profile that doesn't exist must throw, and runCatching turns a success
        // into a test failure. getUser then shows that the attempt created no profile.
        runCatching { users.clearDongle("no-such-user") }
            .onSuccess { throw AssertionError("clearing a missing profile succeeded") }
        assertNull(users.getUser("no-such-user"))

        // After saveDongle, getUser finds the profile with the MAC stored.
        users.saveDongle("u-dongle", "ble", "AA:BB", "Mon OBD")
        users.incrementDiagnosticsCount("u-dongle")
        users.incrementDiagnosticsCount("u-dongle")
        val saved = users.getUser("u-dongle")!!
        assertEquals("AA:BB", saved.dongleMacAddress)
        // Read raw from ad_users: two increments give diagnosticsCount 2, so each call adds one to
        // the stored field.
        assertEquals(2, firestore.collection("ad_users").document("u-dongle").get().result.getLong("diagnosticsCount")!!.toInt())

        users.clearDongle("u-dongle")
        // clearDongle nulls the MAC but keeps the profile.
        assertNull(users.getUser("u-dongle")!!.dongleMacAddress)
    }

    @Test
    fun cloudAccessFollowsTheCountryAndTier() = runBlocking {
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        // Signing out first gives a fresh anonymous uid for the profile document.
        auth.signInAnonymously().result
        val uid = auth.currentUser!!.uid
        val controller = AccessController(auth, UserRepository(), app.storage.GuestSessionPrefs(org.robolectric.RuntimeEnvironment.getApplication()))
        // Country FR with tier free must not count as premium.
        firestore.collection("ad_users").document(uid).set(UserModel(uid = uid, country = "FR", subscriptionTier = "free")).result
        assertFalse(controller.isPremium())
        val other = AccessController(auth, UserRepository(), app.storage.GuestSessionPrefs(org.robolectric.RuntimeEnvironment.getApplication()))
        // merge rewrites only subscriptionTier and keeps country FR. The new controller then sees
        // plus as premium.
        firestore.collection("ad_users").document(uid).set(mapOf("subscriptionTier" to "plus"), com.google.firebase.firestore.SetOptions.merge()).result
        assertTrue(other.isPremium())
    }
}
