/*
 * Exercises the profile area's action objects directly against a real ProfileViewModel backed by
 * live Auth, Firestore and shared preferences. viewModel() creates a fresh signed-in account,
 * seeds its user document and waits until the view model has loaded it. Each test then invokes an
 * action and checks its effect on started intents, preferences or the stored user document.
 * awaitUntil never fails by itself, so every wait is followed by the assertion it waited for.
 */
package app.profile

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import app.camera.ImageAdapter
import app.cache.resume.CloudFunctionsClient
import app.repository.AuthRepository
import app.repository.FieldServiceRepository
import app.repository.FirestoreVehicleRepository
import app.repository.HelpResourceRepository
import app.repository.PlanCatalogRepository
import app.repository.PushPreferences
import app.repository.SubscriptionRepository
import app.repository.UserRepository
import app.screens.ExternalLinkAction
import app.storage.DonglePrefs
import app.storage.GuestSessionPrefs
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile area's actions as the profile, settings, help and about screens call them. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * Set by viewModel() to the newest account, so user() reads the document of the last account
     * created.
     */
    private lateinit var uid: String

    private fun awaitUntil(check: () -> Boolean) {
        // Polls for five seconds of real time, idling the main looper on each pass so posted
        // results get delivered.
        val deadline = System.currentTimeMillis() + 5_000
        while (!check() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Blocking read of the current account's user document.
     */
    private fun user() = firestore.collection("ad_users").document(uid).get().result

    private fun viewModel(email: String, fields: Map<String, Any> = emptyMap()): ProfileViewModel {
        auth.signOut()
        uid = auth.createUserWithEmailAndPassword(email, "secret12").result.user!!.uid
        // set() replaces the whole document, so the account starts with only the given fields.
        firestore.collection("ad_users").document(uid).set(fields).result
        // The same UserRepository instance goes to both the auth repository and the view model.
        val users = UserRepository()
        return ProfileViewModel(
            app, auth, AuthRepository(app, users, DonglePrefs(app), FieldServiceRepository(), GuestSessionPrefs(app)),
            ImageAdapter(FirestoreVehicleRepository()), users, SubscriptionRepository(auth, firestore, FirebaseFunctions.getInstance()),
            PlanCatalogRepository(), PushPreferences(app, CloudFunctionsClient(Gson())), firestore, DonglePrefs(app),
        ).also { vm -> awaitUntil { vm.uiState.value.user != null } }
    }

    /** M2: the referral card's invitation opens WhatsApp with the code; a blank code shares nothing. */
    @Test
    fun referralCodeIsSharedOnWhatsApp() {
        val vm = viewModel("jobs-parrain@mail.example", mapOf("affiliateCode" to "JO42"))
        // The action is invoked at once; anything it starts is recorded on the application's
        // shadow rather than launched.
        ProfileMenuAction(vm, 9)()
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, share.action)
        // %3D is the URL encoding of '=', so the shared text carries ref=JO42.
        assertTrue(share.dataString!!, share.dataString!!.startsWith("https://wa.me/?text=") && "ref%3DJO42" in share.dataString!!)

        // A second account with no affiliateCode field.
        val none = viewModel("jobs-sanscode@mail.example")
        ProfileMenuAction(none, 9)()
        // nextStartedActivity returns null when nothing further was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** M5: switching marketing off stores the opt-out; the consent switch writes the account. */
    @Test
    fun notificationSwitchesAreSaved() {
        val vm = viewModel("jobs-push@mail.example")
        // The handler gets a state holder seeded with the current UI state; passing false turns
        // the marketing switch off, which must set the opt-out flag.
        StateChangeHandler(vm, androidx.compose.runtime.mutableStateOf(vm.uiState.value), 0)(false)
        // The preference is written asynchronously, hence the wait.
        awaitUntil { app.getSharedPreferences("nordedex_push_prefs", 0).getBoolean("opt_out_marketing", false) }
        assertTrue(app.getSharedPreferences("nordedex_push_prefs", 0).getBoolean("opt_out_marketing", false))
        ConsentToggle(vm, 0)(false)
        // Waits for the consent field's Firestore write.
        awaitUntil { user().getBoolean("consentEntretienReminders") == false }
        assertEquals(false, user().getBoolean("consentEntretienReminders"))
    }

    /** M7: the bundled articles load; an unpublished remote one leaves the bundled text. */
    @Test
    fun helpFallsBackToBundledArticles() { runBlocking {
        // An unpublished remote article under the bundled article's slug.
        firestore.collection("ad_help_resources").document("faq-general")
            .set(mapOf("title" to "FAQ", "bodyMd" to "Ancienne", "isPublished" to false)).result
        val articles = HelpResourceRepository(app).loadHelpResources()
        assertTrue(articles.map { it.title }.toString(), "Questions fr\u00e9quentes" in articles.map { it.title })
        // The body must still start with the bundled heading, not the remote text.
        assertTrue(articles.first { it.slug == "faq-general" }.bodyMd.startsWith("# Questions"))
        // Removes the remote article for later tests. As the last statement its result is Void,
        // which is why runBlocking sits inside a block body: that keeps the method's return type
        // Unit, as JUnit requires.
        firestore.collection("ad_help_resources").document("faq-general").delete().result
    } }

    /** M8: about's links open the privacy policy and the account-deletion page. */
    @Test
    fun aboutLinksOpenTheLegalPages() {
        // A bare activity is enough, since the actions only need it to start the link.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ExternalLinkAction(activity, 10)()
        assertEquals("https://novagarage.example/privacy", shadowOf(activity).nextStartedActivity.dataString)
        ExternalLinkAction(activity, 9)()
        assertEquals("https://novagarage.example/suppression-compte", shadowOf(activity).nextStartedActivity.dataString)
    }
}
