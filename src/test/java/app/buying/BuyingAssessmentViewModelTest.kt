/*
 * Tests BuyingAssessmentViewModel against Firebase and the device-side BuyingAssessmentRepository.
 * It covers counting and opening locally kept assessments, clearing the screen when an assessment
 * is expired or absent, keeping form fields consistent, and enforcing the plan's monthly limit.
 * Each test signs out first and builds its view model through viewModel() on the shared store, so
 * drafts saved with store are what the view model reads. Suspend calls go through call(), which
 * keeps the main looper moving while they run.
 */
package app.buying

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.data.dao.VehicleCatalog
import app.maintenance.PdfService
import app.repository.SubscriptionRepository
import app.storage.BuyingAssessmentRepository
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.SubscriptionTier
import java.util.Date
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class BuyingAssessmentViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    private val store = BuyingAssessmentRepository(context)

    private fun viewModel() = BuyingAssessmentViewModel(
        context, FirebaseFunctions.getInstance(), firestore, auth,
        SubscriptionRepository(auth, firestore, FirebaseFunctions.getInstance()),
        PdfService(), VehicleCatalog(), store,
    )

    /**
     * The looper is idled for at most five seconds; past the deadline runBlocking just waits for
     * the job without idling it, and an exception from the block is rethrown by await.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 5_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { job.await() }
    }

    /**
     * Multiplying by a Long keeps the product in Long; 7 gives a time 604 800 000 ms ahead and -1
     * a time one day in the past.
     */
    private fun daysFromNow(days: Int) = Timestamp(Date(System.currentTimeMillis() + days * 86_400_000L))

    /** H3 : une analyse gardée sur l'appareil est comptée et s'ouvre ; le forfait suit le compte. */
    @Test
    fun localAssessmentIsCountedAndOpened() {
        auth.signOut()
        val uid = auth.signInAnonymously().result.user!!.uid
        firestore.collection("ad_users").document(uid).set(mapOf("subscriptionTier" to "premium")).result
        // The local_ prefix, a seven-day expiry and localOnly mark the draft as kept on the
        // device.
        val draft = BuyingAssessmentModel(id = "local_$uid", userId = uid, expiresAt = daysFromNow(7), localOnly = true)
        call { store.save(draft) }

        val vm = viewModel()
        // first { it > 0 } waits until the view model has counted the stored drafts; that count
        // must equal what the store itself loads.
        assertEquals(call { store.loadAll().size }, call { vm.assessmentState.first { it > 0 } })
        call { vm.loadAssessment(draft.id) }
        assertEquals(draft.id, vm.assessment.value?.id)
        // Waiting for PREMIUM shows the tier follows the subscriptionTier written on the user
        // document.
        call { vm.tier.first { it == SubscriptionTier.PREMIUM } }
    }

    /** Une analyse expirée ou introuvable vide l'écran au lieu de garder la précédente. */
    @Test
    fun expiredOrMissingAssessmentClearsTheScreen() {
        auth.signOut()
        val vm = viewModel()
        // srv-ok expires in three days and srv-old expired a day ago; local_old below is an
        // expired device copy.
        firestore.collection("ad_buying_assessments").document("srv-ok").set(mapOf("id" to "srv-ok", "userId" to "u", "expiresAt" to daysFromNow(3))).result
        firestore.collection("ad_buying_assessments").document("srv-old").set(mapOf("id" to "srv-old", "userId" to "u", "expiresAt" to daysFromNow(-1))).result
        call { store.save(BuyingAssessmentModel(id = "local_old", expiresAt = daysFromNow(-1))) }

        // Each invalid id is loaded right after the valid one, so a null assessment shows the
        // previous one was cleared rather than never loaded.
        call { vm.loadAssessment("srv-ok") }
        assertEquals("srv-ok", vm.assessment.value?.id)
        call { vm.loadAssessment("srv-old") }
        assertNull(vm.assessment.value)

        call { vm.loadAssessment("srv-ok") }
        call { vm.loadAssessment("srv-missing") }
        assertNull(vm.assessment.value)

        call { vm.loadAssessment("srv-ok") }
        call { vm.loadAssessment("local_old") }
        assertNull(vm.assessment.value)
        // With no signed-in user the tier stays FREE.
        assertEquals(SubscriptionTier.FREE, vm.tier.value)
    }

    /** Formulaire : ville choisie par son libellé, année de 4 chiffres au plus, modèle qui efface l'année. */
    @Test
    fun formHandlersKeepTheFieldsConsistent() {
        auth.signOut()
        val vm = viewModel()
        // Handler 0 sets the city from its label: "Pointe-Noire" maps to pointe_noire, and an
        // unlisted label such as "Paris" falls back to brazzaville.
        BuyingViewModelHandler(vm, 0)("Pointe-Noire")
        assertEquals("pointe_noire", vm.city.value)
        BuyingViewModelHandler(vm, 0)("Paris")
        assertEquals("brazzaville", vm.city.value)

        val year = BuyingViewModelHandler(vm, 1)
        year("2015")
        // Five digits and a non-digit character are both rejected, so the year stays "2015".
        year("20155")
        year("20a5")
        assertEquals("2015", vm.yearQuery.value)
        BuyingViewModelHandler(vm, 2)("Corolla")
        assertEquals("Corolla", vm.modelQuery.value)
        // Setting the model clears the year chosen earlier.
        assertEquals("", vm.yearQuery.value)
    }

    /** H4 : l'analyse est générée dans la limite du forfait, puis refusée au-delà du mois. */
    @Test
    fun anAssessmentIsGeneratedWithinThePlanThenRefusedPastItsMonthlyLimit() {
        auth.signOut()
        val uid = auth.signInAnonymously().result.user!!.uid
        // The plus plan allows one buying assessment a month, which the second generation below
        // exceeds.
        firestore.collection("ad_config").document("plans")
            .set(mapOf("entitlements" to mapOf("plus" to mapOf("buyingAssistantMonthly" to 1)))).result
        firestore.collection("ad_users").document(uid).set(mapOf("subscriptionTier" to "plus")).result
        // The shadow network gets the internet capability, so the view model sees a connection
        // before generating.
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val vm = viewModel()
        vm.setBrandQuery("Toyota"); vm.setModelQuery("RAV4"); vm.setYearQuery("2016"); vm.setMileageQuery("150000")

        call { GenerateAssessment(vm).run() }
        // The state is passed as the message, so a failing run prints the actual state before the
        // cast.
        val done = vm.locale.value.let { assertEquals(it.toString(), true, it is SuccessState); it as SuccessState }
        assertEquals("Toyota", done.assessment.vehicleQueried.brand)
        assertEquals(true, done.assessment.output.overallScore in 1..99)
        call { GenerateAssessment(vm).run() }
        // The second run in the same month is refused with the monthly_limit code.
        assertEquals("monthly_limit", (vm.locale.value as ErrorState).code)
    }
}
