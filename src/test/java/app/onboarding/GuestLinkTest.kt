/*
 * Drives the app's screens as a guest who adds a vehicle and then opens the account sheet from the
 * dashboard card. One test creates an account from the sheet and checks that the vehicle is copied
 * under the new uid. The other pre-registers the address, so the sheet shows the collision message
 * and signs into the existing account. Screen helpers and the auth and store instances come from
 * SignedInStartTest.
 */
package app.onboarding

import app.nav.SignedInStartTest
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B8: a guest with a vehicle turns into an account from the dashboard's card and its link sheet. */
@RunWith(RobolectricTestRunner::class)
class GuestLinkTest : SignedInStartTest() {
    /**
     * Signing out before each test makes start() open the app without an account.
     */
    @Before
    fun asAGuest() = auth.signOut()

    /**
     * Eight characters of a random UUID make each address unique across tests and runs.
     */
    private fun newEmail() = "g${UUID.randomUUID().toString().take(8)}@mail.example"

    /** « Essayer sans compte », a first vehicle added, then the dashboard's card opens the sheet. */
    private fun guestLinkSheet() {
        start()
        click("Essayer sans compte")
        click("Véhicules")
        click("+ Ajouter un véhicule")
        type("VIN (17 caractères)", "VF1BB055FJ2345678")
        click("Suivant")
        type("Modèle", "Clio")
        click("Suivant")
        // Two presses of Suivant pass the remaining wizard steps without entering anything.
        click("Suivant")
        click("Enregistrer le véhicule")
        assertShown("Véhicule ajouté")
        // Going back leaves the vehicle screen so the bottom bar's Accueil tab can be reached.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        click("Accueil")
        click("Première étape : lancez un diagnostic")
        assertShown("Sauvegardez votre garage")
    }

    private fun submit(email: String) {
        type("Adresse e-mail", email)
        type("Mot de passe", "secret123")
        click("Créer mon compte")
    }

    private fun waitFor(check: () -> Boolean) {
        // Polls up to 25 times with 200 ms pauses, about five seconds, idling the main looper
        // between checks. On timeout it returns without failing, so the assertion that follows
        // reports the failure.
        repeat(25) { if (check()) return; Thread.sleep(200); idle() }
    }

    @Test
    fun theGuestsVehicleIsCopiedToTheNewAccount() {
        guestLinkSheet()
        val email = newEmail()
        submit(email)
        waitFor { auth.currentUser?.email == email }
        val account = auth.currentUser!!.uid
        // The vehicle copy can land after sign-in, so the query is polled until the account owns a
        // document, and single() requires exactly one.
        waitFor { store.collection("ad_vehicles").whereEqualTo("userId", account).get().result.documents.isNotEmpty() }
        val copied = store.collection("ad_vehicles").whereEqualTo("userId", account).get().result.documents.single()
        assertEquals("Clio", copied.getString("model"))
        // The card's text must disappear once the guest has an account; the wait gives the screen
        // time to update.
        waitFor { screen().none { "Sauvegardez votre garage" in it } }
        assertEquals(false, screen().any { "Sauvegardez votre garage" in it })
    }

    @Test
    fun anAddressWithAnAccountTurnsTheSheetToTheCollision() {
        val email = newEmail()
        // The account is created directly through FirebaseAuth and then signed out, so the sheet
        // is reached as a guest holding an address that is already taken.
        auth.createUserWithEmailAndPassword(email, "secret123").result
        val existing = auth.currentUser!!.uid
        auth.signOut()
        guestLinkSheet()
        submit(email)
        // The collision state must show its message together with the address that was entered.
        assertShown("Cette adresse a déjà un compte", email)
        click("Me connecter à ce compte")
        // Choosing to sign in must end with the pre-registered account's uid as the current user.
        waitFor { auth.currentUser?.uid == existing }
        assertEquals(existing, auth.currentUser?.uid)
    }
}
