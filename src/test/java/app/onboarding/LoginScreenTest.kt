/*
 * Drives the first-open login screens end to end under Robolectric. Each test starts from a
 * signed-out MainActivity on the login form and acts only through the Compose semantics tree,
 * finding nodes by their visible or typed text. It checks both the on-screen messages and the
 * FirebaseAuth state. Every UI action ends with idle(), so posted work and recompositions settle
 * before the next lookup. shows() adds real-time waiting, and account() prepares an existing,
 * signed-out account so a test can sign in through the form.
 */
package app.onboarding

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.nav.pauseInfiniteAnimations
import com.google.firebase.auth.FirebaseAuth
import com.nordedex.congo.MainActivity
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Connexion, inscription et mot de passe oublié depuis l'écran de première ouverture. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    /**
     * Assigned in openLogin before each test; every helper that reads nodes goes through its
     * window.
     */
    private lateinit var activity: MainActivity
    private val auth = FirebaseAuth.getInstance()

    /**
     * Advances the main looper's clock by two seconds and runs everything that falls due, so
     * delayed UI work such as transitions completes.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Depth-first search from the decor view for the first view that is a Compose root; returns
     * null when there is none, which makes nodes() throw on its !!.
     */
    private fun root(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * Merged nodes put a button's label and its click action on one node, which click() relies on.
     */
    private fun nodes() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * Combines a node's static text with the current content of an editable field, so a field can
     * be found by its label and a typed value shows up in screen().
     */
    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
        listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)

    /**
     * Flat list of every text on screen, used both for waiting and for failure messages.
     */
    private fun screen() = nodes().flatMap { texts(it) }

    private fun click(text: String) {
        // Requiring OnClick skips plain labels that repeat a button's text; when nothing matches,
        // the error lists what is on screen.
        val node = nodes().firstOrNull { text in texts(it) && SemanticsActions.OnClick in it.config } ?: error("« $text » absent : ${screen()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun type(label: String, value: String) {
        // SetText replaces the whole field content, so typing again overwrites rather than
        // appends; first() throws if no editable node carries the label.
        nodes().first { label in texts(it) && SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    // The account's set-up (post_auth_setup) reads the server on other threads: a few real-time moments to show.
    private fun shows(text: String) {
        // Makes up to 25 tries, each sleeping 200 ms of real time and then idling, so about five
        // real seconds in all; a substring match is enough.
        repeat(25) { if (screen().any { text in it }) return; Thread.sleep(200); idle() }
        // Final check after the retries; the failure message is the screen's text list.
        assertTrue(screen().toString(), screen().any { text in it })
    }

    private fun account(email: String) {
        // isSuccessful is false while a task is still running, so this also asserts that the
        // account was created by the time the call returned.
        assertTrue(auth.createUserWithEmailAndPassword(email, "secret1").isSuccessful)
        // Creating the account signs it in; signing out leaves the test to sign in through the
        // form.
        auth.signOut()
        idle()
    }

    /**
     * Eight random characters give each test an address that no earlier account uses.
     */
    private fun newEmail() = "u${UUID.randomUUID().toString().take(8)}@mail.example"

    /** Première ouverture, personne de connecté : « Se connecter » ouvre l'écran de connexion. */
    @Before
    fun openLogin() {
        // Must come before building the activity, so the activity opens on the first-open screen
        // rather than as a signed-in user.
        auth.signOut()
        pauseInfiniteAnimations()
        // setup() runs create, start and resume, so the first composition is ready after idle().
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        click("Se connecter")
        shows("Connectez-vous à votre compte")
    }

    /** A new device and no vehicle: the account's set-up (post_auth_setup) asks for the permissions first. */
    @Test
    fun signsInWithEmailAndGoesThroughTheAccountSetUp() {
        val email = newEmail()
        account(email)
        type("Adresse e-mail", email)
        type("Mot de passe", "secret1")
        click("Connexion")
        // The assertion expects sign-in to have finished within the click's idle pass, before the
        // set-up screen is awaited.
        assertEquals(email, auth.currentUser?.email)
        shows("Autorisations")
    }

    @Test
    fun signsUpWithAConfirmedPassword() {
        val email = newEmail()
        click("Pas de compte ? Inscrivez-vous")
        shows("Créez votre compte")
        type("Adresse e-mail", email)
        type("Mot de passe", "secret1")
        // A mismatched confirmation is expected to show its message and leave nobody signed in.
        type("Confirmer le mot de passe", "secret2")
        click("Créer mon compte")
        shows("Les mots de passe ne correspondent pas.")
        assertNull(auth.currentUser)

        // Retyping replaces the confirmation, so the second attempt has matching passwords and
        // creates the account.
        type("Confirmer le mot de passe", "secret1")
        click("Créer mon compte")
        assertEquals(email, auth.currentUser?.email)
    }

    @Test
    fun emptyEmailIsRefusedBeforeTheService() {
        // Both fields are still empty here.
        click("Connexion")
        shows("Remplissez le champ.")
        assertNull(auth.currentUser)
    }

    @Test
    fun malformedEmailIsRefused() {
        type("Adresse e-mail", "pas-une-adresse")
        type("Mot de passe", "secret1")
        click("Connexion")
        shows("Adresse e-mail invalide.")
    }

    @Test
    fun wrongPasswordIsRefused() {
        val email = newEmail()
        account(email)
        type("Adresse e-mail", email)
        // The account exists with secret1, so this password fails and leaves nobody signed in.
        type("Mot de passe", "autre-chose")
        click("Connexion")
        shows("Mot de passe incorrect.")
        assertNull(auth.currentUser)
    }

    @Test
    fun forgottenPasswordSendsTheLink() {
        val email = newEmail()
        account(email)
        type("Adresse e-mail", email)
        // Only the address field is filled; the reset link is requested for that address.
        click("Mot de passe oublié ?")
        shows("Un lien de réinitialisation a été envoyé.")
    }

    @Test
    fun forgottenPasswordForAnUnknownEmailIsRefused() {
        // A fresh address with no account behind it, so the reset request is refused.
        type("Adresse e-mail", newEmail())
        click("Mot de passe oublié ?")
        shows("Aucun compte n'utilise cette adresse e-mail.")
    }

    /** Le code SMS du service est les six derniers chiffres du numéro. */
    @Test
    fun phoneCodeSignsInAndAWrongCodeIsRefused() {
        click("Utiliser mon numéro de téléphone")
        // Too short to be a phone number, so no code is sent.
        type("Numéro de téléphone", "12345")
        click("Envoyer le code")
        shows("Numéro de téléphone invalide.")
        type("Numéro de téléphone", "+242061234567")
        click("Envoyer le code")
        shows("Code envoyé au +242061234567")
        // 000000 does not match the number's last six digits (234567).
        type("Code à 6 chiffres", "000000")
        click("Vérifier le code")
        shows("Code de vérification incorrect.")
        assertNull(auth.currentUser)

        // 234567 matches the last six digits of +242061234567, so this code verifies and signs in
        // with that number.
        type("Code à 6 chiffres", "234567")
        click("Vérifier le code")
        assertEquals("+242061234567", auth.currentUser?.phoneNumber)
        shows("Autorisations")
    }

    /** Personne de connecté : « Continuer sans compte » ouvre une session anonyme, qui passe par la mise en route. */
    @Test
    fun continuesWithoutAnAccount() {
        click("Continuer sans compte")
        // The anonymous session must exist right after the click.
        assertTrue(auth.currentUser?.isAnonymous == true)
        shows("Autorisations")
    }

    /** Déconnexion depuis le menu du profil : retour à l'écran de connexion. */
    @Test
    fun signsOutFromTheProfileMenu() {
        val email = newEmail()
        // Creating the account signs it in, which the uid read below needs.
        assertTrue(auth.createUserWithEmailAndPassword(email, "secret1").isSuccessful)
        // A set-up account (a vehicle, a city, the permissions done on this phone) goes on to the dashboard.
        val uid = auth.currentUser!!.uid
        val store = com.google.firebase.firestore.FirebaseFirestore.getInstance()
        // Reading result makes the test fail at once if the write had failed or had not finished.
        store.collection("ad_vehicles").document("v-$uid").set(mapOf("id" to "v-$uid", "userId" to uid, "brand" to "Toyota", "model" to "Hilux")).result
        store.collection("ad_users").document(uid).set(mapOf("preferredCity" to "brazzaville")).result
        // commit() writes synchronously, so the flag is stored before the sign-in below.
        activity.getSharedPreferences("nordedex_prefs", 0).edit().putBoolean("onboarding_permissions_done", true).commit()
        // Signs out only after the documents are written under the account.
        auth.signOut()
        idle()
        type("Adresse e-mail", email)
        type("Mot de passe", "secret1")
        click("Connexion")
        // Waits for the profile entry, giving the dashboard time to load from the server.
        shows("Profil")
        click("Profil")
        // Signing out must clear the session and return to the login form.
        click("Déconnexion")
        assertNull(auth.currentUser)
        shows("Connectez-vous à votre compte")
    }

    /** Aucun compte Google sur l'appareil : le sélecteur revient sans compte et l'écran le dit. */
    @Test
    fun googleSignInWithoutAnAccountShowsItsMessage() {
        click("Continuer avec Google")
        // The Google button launches a picker for a result; the shadow records the request instead
        // of starting it.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Answers with a cancelled result and no data, as when the device has no account to pick.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        idle()
        shows("La connexion Google a échoué.")
        assertNull(auth.currentUser)
    }
}
