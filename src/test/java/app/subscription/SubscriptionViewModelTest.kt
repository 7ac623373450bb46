/*
 * Builds SubscriptionViewModel on the live FirebaseAuth and Firestore instances and watches
 * uiState as the user's documents change. An active, unexpired subscriptions document sets the
 * tier, and an expired one gives FREE. With no such document, the ad_users subscriptionTier
 * decides. Currency comes from the profile, or XAF when signed out. awaitUntil turns the main
 * looper until a condition holds or five seconds pass, and the asserts after it report the real
 * value on timeout. A last test drives PlanEmitter directly to show that catalogue and tier
 * updates leave each other intact.
 */
package app.subscription

import android.os.Looper
import app.location.Currency
import app.repository.PlanCatalogRepository
import app.repository.SubscriptionRepository
import app.repository.UserRepository
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.nordedex.congo.data.model.PlanCatalog
import com.nordedex.congo.data.model.PlanEntitlements
import com.nordedex.congo.data.model.SubscriptionTier
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionViewModelTest {

    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Builds a fresh view model on new repositories for each use.
     */
    private fun viewModel() = SubscriptionViewModel(
        auth, SubscriptionRepository(auth, firestore, FirebaseFunctions.getInstance()), PlanCatalogRepository(), UserRepository(),
    )

    private fun awaitUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        // Checks before each idle, so it returns at once when the condition already holds.
        while (!check() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
    }

    /** L1 : l'écran abonnement montre le forfait actif, suit ses changements et la devise du profil. */
    @Test
    fun showsTheActiveTierAndFollowsIt() {
        auth.signOut()
        val uid = auth.signInAnonymously().result.user!!.uid
        firestore.collection("ad_users").document(uid).set(mapOf("preferredCurrency" to "CDF", "subscriptionTier" to "plus")).result
        // 30 days of 86,400,000 ms is 2,592,000,000, past Int's range, hence the 30L.
        val inAMonth = Timestamp(Date(System.currentTimeMillis() + 30L * 86_400_000))
        firestore.collection("subscriptions").document(uid).set(mapOf("tier" to "premium", "status" to "active", "expiresAt" to inAMonth)).result

        val vm = viewModel()
        // Both values are awaited, since the tier and the currency come from different documents.
        awaitUntil { vm.uiState.value.currentTier == SubscriptionTier.PREMIUM && vm.uiState.value.currency == Currency.CDF }
        assertEquals(SubscriptionTier.PREMIUM, vm.uiState.value.currentTier)
        assertEquals(Currency.CDF, vm.uiState.value.currency)
        // Once both have arrived, loading is off.
        assertFalse(vm.uiState.value.loading)

        // Expired: FREE, even though ad_users says plus.
        val yesterday = Timestamp(Date(System.currentTimeMillis() - 86_400_000))
        firestore.collection("subscriptions").document(uid).set(mapOf("tier" to "premium", "status" to "active", "expiresAt" to yesterday)).result
        // The same view model sees the change, so it follows the subscriptions document instead of
        // reading it once.
        awaitUntil { vm.uiState.value.currentTier == SubscriptionTier.FREE }
        assertEquals(SubscriptionTier.FREE, vm.uiState.value.currentTier)
        // No subscription document: the ad_users tier decides.
        firestore.collection("subscriptions").document(uid).delete().result
        awaitUntil { vm.uiState.value.currentTier == SubscriptionTier.PLUS }
        assertEquals(SubscriptionTier.PLUS, vm.uiState.value.currentTier)
    }

    @Test
    fun signedOutShowsFreeInXaf() {
        auth.signOut()
        val vm = viewModel()
        // Signed out, loading still ends, with no documents to read.
        awaitUntil { !vm.uiState.value.loading }
        assertFalse(vm.uiState.value.loading)
        assertEquals(SubscriptionTier.FREE, vm.uiState.value.currentTier)
        assertEquals(Currency.XAF, vm.uiState.value.currency)
    }

    /** Le catalogue puis le forfait émis arrivent dans l'état, chacun sans toucher à l'autre. */
    @Test
    fun planEmitterWritesTheCatalogThenTheTier() = runBlocking {
        auth.signOut()
        val vm = viewModel()
        awaitUntil { !vm.uiState.value.loading }
        // A catalogue holding only PLUS, marked loaded.
        val catalog = PlanCatalog(mapOf(SubscriptionTier.PLUS to PlanEntitlements.RESTRICTIVE_FALLBACK), loaded = true)
        // With 0, PlanEmitter writes its value as the catalogue, and the tier stays FREE.
        PlanEmitter(vm, 0).emit(catalog)
        assertEquals(catalog, vm.uiState.value.catalog)
        assertEquals(SubscriptionTier.FREE, vm.uiState.value.currentTier)
        // With 1, the emitted value is taken as the tier, and the catalogue set before is kept.
        PlanEmitter(vm, 1).emit(SubscriptionTier.PREMIUM)
        assertEquals(SubscriptionTier.PREMIUM, vm.uiState.value.currentTier)
        assertEquals(catalog, vm.uiState.value.catalog)
    }
}
