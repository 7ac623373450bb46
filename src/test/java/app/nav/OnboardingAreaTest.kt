/*
 * Runs the first-run path of a new user through the started app, using the SignedInStartTest
 * harness. Screens are driven by their visible French labels, and the tests read back
 * SharedPreferences and documents in the ad_users and ad_vehicles collections.
 * firstRunToPermissions takes a fresh account through the slides, the survey and sign-up, and
 * stops on the permissions screen. signInWithoutACity seeds an account that owns a vehicle but has
 * no city, then signs in through the UI to reach the city screen. waitFor polls, because the
 * account and its documents are written asynchronously.
 */
package app.nav

import org.robolectric.RuntimeEnvironment
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** B2, B3, B4's verification banner, B9, B10, B11, B12: a new user's first run, sign-up and account set-up, from the start. */
@RunWith(RobolectricTestRunner::class)
class OnboardingAreaTest : SignedInStartTest() {
    @Before
    fun asANewUser() = auth.signOut()

    /**
     * Mode 0 is MODE_PRIVATE. The file name has to match the one the app writes its onboarding
     * flags to.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("nordedex_prefs", 0)

    /**
     * Polls up to 25 times, sleeping 200 ms and idling between checks, for about five seconds in
     * all. On timeout it returns silently, so the caller's next assertion reports the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(25) { if (check()) return; Thread.sleep(200); idle() }
    }

    private fun signUp(email: String) {
        // Sign-up is reached from the sign-in screen by its link. The password is typed twice so
        // the confirmation matches.
        click("Pas de compte ? Inscrivez-vous")
        type("Adresse e-mail", email)
        type("Mot de passe", "secret1")
        type("Confirmer le mot de passe", "secret1")
        click("Créer mon compte")
        // Returns once the current user carries the new address, so the caller's next check sees
        // the created account.
        waitFor { auth.currentUser?.email == email }
    }

    /**
     * Eight characters of a random UUID give each run an address that no earlier account in the
     * shared store has used.
     */
    private fun newEmail() = "n${UUID.randomUUID().toString().take(8)}@mail.example"

    /** The slides, the survey, the sign-up: the new account lands on the permissions, its vehicle step pending. */
    private fun firstRunToPermissions(): String {
        start()
        click("Découvrir NordeDex")
        assertShown("Diagnostiquez votre voiture")
        click("Suivant")
        assertShown("Comprenez chaque panne")
        click("Suivant")
        click("Commencer")
        assertShown("Comment avez-vous connu NordeDex ?")
        click("WhatsApp")
        click("Valider")
        assertShown("Connectez-vous à votre compte")
        // Survey done, the sign-in screen is expected. Signing up from it must lead straight to
        // the permissions screen.
        signUp(newEmail())
        assertShown("Autorisations")
        return auth.currentUser!!.uid
    }

    @Test
    fun theFirstRunSlidesAndSurveyLeadToSignUpAndTheAccountSetUp() {
        val account = firstRunToPermissions()
        // The vehicle step is expected to wait in preferences as a pending route while the
        // permissions screen is shown.
        assertEquals("vehicles_add", prefs.getString("onboarding_pending_route", null))
        val user = store.collection("ad_users").document(account)
        // The survey answer is written after sign-up, so the test waits for the field before
        // asserting that the WhatsApp choice is stored as "declared_whatsapp".
        waitFor { user.get().result.getString("acquisitionSource") != null }
        assertEquals("declared_whatsapp", user.get().result.getString("acquisitionSource"))
    }

    @Test
    fun grantedPermissionsResumeThePendingVehicleStep() {
        firstRunToPermissions()
        // Grants every permission the manifest requests before "Activer" is tapped. The request
        // then comes back granted, which sets the done flag and clears the pending route.
        shadowOf(activity.application).grantPermissions(*activity.packageManager
            .getPackageInfo(activity.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        click("Activer")
        assertShown("VIN (17 caractères)")
        assertTrue(prefs.getBoolean("onboarding_permissions_done", false))
        assertEquals(null, prefs.getString("onboarding_pending_route", null))
    }

    @Test
    fun aRefusedPermissionStaysUntilLater() {
        firstRunToPermissions()
        click("Activer")
        val request = shadowOf(activity).lastRequestedPermission
        // Answers the last permission request with -1 (PERMISSION_DENIED) for each permission,
        // using the request's own code, as the system would after a refusal. idle() then lets the
        // screen react.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        idle()
        assertShown("Certaines autorisations ont été refusées")
        assertFalse(prefs.getBoolean("onboarding_permissions_done", false))
        // "Plus tard" is expected to mark permissions as done despite the refusal and move on to
        // the vehicle form.
        click("Plus tard")
        assertShown("VIN (17 caractères)")
        assertTrue(prefs.getBoolean("onboarding_permissions_done", false))
    }

    /** An account with a garage and no city (made before the default city) signs in: the set-up asks for its city. */
    // The account's own sponsor code is its own in the shared store: each test gives a different one.
    private fun signInWithoutACity(ownCode: String): String {
        val email = newEmail()
        // The account is created and then signed out directly, so that only the UI sign-in below
        // is under test.
        auth.createUserWithEmailAndPassword(email, "secret1").result
        val account = auth.currentUser!!.uid
        auth.signOut()
        // The user document gets only an email and a sponsor code, with no city. Together with the
        // owned vehicle, this is the state expected to trigger the city screen.
        store.collection("ad_users").document(account).set(mapOf("email" to email, "affiliateCode" to ownCode)).result
        store.collection("ad_vehicles").document("v-$account").set(mapOf("id" to "v-$account", "userId" to account, "brand" to "Toyota", "model" to "Hilux")).result
        start()
        click("Se connecter")
        type("Adresse e-mail", email)
        type("Mot de passe", "secret1")
        click("Connexion")
        assertShown("Où roulez-vous ?")
        return account
    }

    @Test
    fun anAccountWithoutACityPicksItAndASponsorCode() {
        // The sponsor document id carries the base uid, so it stays distinct between runs that
        // share the store.
        store.collection("ad_users").document("sponsor-$uid").set(mapOf("email" to "parrain@mail.example", "affiliateCode" to "AD-K7M2Q")).result
        val account = signInWithoutACity("AD-OWN22")
        click("Brazzaville")
        // The codes are tried in order: "AB" fails the format check and "ZZZZZ" matches no
        // account. "OWN22" is this account's own code without its prefix, so it is rejected as the
        // user's own. "k7m2q" is the sponsor's code, and it is accepted although it is written in
        // lower case.
        type("Code parrain (facultatif)", "AB")
        click("Continuer")
        assertShown("Format de code parrain invalide.")
        type("Code parrain (facultatif)", "ZZZZZ")
        click("Continuer")
        assertShown("Code parrain inconnu.")
        type("Code parrain (facultatif)", "OWN22")
        click("Continuer")
        assertShown("Vous ne pouvez pas utiliser votre propre code.")
        type("Code parrain (facultatif)", "k7m2q")
        click("Continuer")
        assertShown("Autorisations")
        val user = store.collection("ad_users").document(account).get().result
        // Picking Brazzaville is expected to set the country to CG and the currency to XAF. The
        // sponsor is stored by the sponsor's email.
        assertEquals("brazzaville", user.getString("preferredCity"))
        assertEquals("CG", user.getString("country"))
        assertEquals("XAF", user.getString("preferredCurrency"))
        assertEquals("parrain@mail.example", user.getString("affiliateOf"))
    }

    /** B4: an e-mail account whose address is not verified is asked on the dashboard to send the link. */
    @Test
    fun anUnverifiedAddressIsAskedOnTheDashboardToSendTheLink() {
        // The account stays signed in, so start() is expected to go straight to the dashboard,
        // where the verification banner is shown.
        auth.createUserWithEmailAndPassword(newEmail(), "secret1").result
        start()
        assertShown("Vérifiez votre adresse e-mail")
        click("Envoyer le lien")
        // If the flag never turns true, waitFor gives up and the assertion below fails.
        waitFor { auth.currentUser!!.isEmailVerified }
        assertTrue(auth.currentUser!!.isEmailVerified)
    }

    /** Another country: the reference zone is kept in place of a city, in local mode. */
    @Test
    fun anotherCountryKeepsItsReferenceZone() {
        pauseInfiniteAnimations()
        val account = signInWithoutACity("AD-OWN33")
        // The country selector is opened by tapping its current value, then another country is
        // chosen with Naira as its currency.
        click("Congo (Brazzaville)")
        click("Autre pays")
        click("Naira")
        click("Continuer")
        assertShown("Autorisations")
        val user = store.collection("ad_users").document(account).get().result
        // The expected result is a reference zone of "NGN", no city, and local-only mode not yet
        // acknowledged.
        assertEquals("NGN", user.getString("referenceZone"))
        assertEquals(false, user.getBoolean("localOnlyAcknowledged"))
        assertEquals(null, user.getString("preferredCity"))
    }

    /** A city picked, then another listed country: the first country's city is no longer chosen, so « Continuer » waits for one. */
    @Test
    fun anotherListedCountryDropsTheCityOfTheFirst() {
        pauseInfiniteAnimations()
        signInWithoutACity("AD-OWN44")
        click("Brazzaville")
        click("Congo (Brazzaville)")
        click("Cameroun")
        assertShown("Douala")
        // Every node labelled "Continuer" must carry Disabled. The isNotEmpty check keeps all()
        // from passing on an empty list, and the screen dump is the failure message.
        val button = nodes().filter { n -> "Continuer" in texts(n) }
        assertTrue(screen().toString(), button.isNotEmpty() && button.all { androidx.compose.ui.semantics.SemanticsProperties.Disabled in it.config })
    }
}
