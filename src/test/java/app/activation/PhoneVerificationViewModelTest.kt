/*
 * Robolectric tests of PhoneVerificationViewModel built on the default Firebase instances and a
 * PendingCodeStore. One checks that a saved pending activation code is picked up and that reset
 * clears it. The other checks that a submitted licence code is refused with a message. Each test
 * waits by idling the main looper in a loop bounded at five seconds, then asserts on uiState.
 */
package app.activation

import android.os.Looper
import app.repository.LicenseRemote
import app.repository.UserRepository
import app.storage.PendingCodeStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.nordedex.congo.data.model.ActivationCodePayload
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneVerificationViewModelTest {

    /** Demande d'activation : le code reçu par notification est repris, la saisie passe à l'étape du code. */
    @Test
    fun pendingCodeIsLoadedAndCodeEntryResets() {
        // The payload is saved before the view model is built, so the loading that starts at
        // construction can find it.
        val store = PendingCodeStore(RuntimeEnvironment.getApplication())
        val payload = ActivationCodePayload("ABC123", "req-1", "plus", 0L)
        runBlocking { store.save(payload) }
        val viewModel = PhoneVerificationViewModel(LicenseRemote(FirebaseFunctions.getInstance()), store, UserRepository(), FirebaseAuth.getInstance())
        val deadline = System.currentTimeMillis() + 5_000
        // Runs work posted to the main thread until the flag flips or five seconds pass. A timeout
        // is reported by the assertion below, not by the loop.
        while (!viewModel.uiState.value.pendingCodeLoaded && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(payload, viewModel.uiState.value.pendingCode)

        // The phone given to updatePhone must come back unchanged as whatsappE164.
        viewModel.updatePhone("+242061234567")
        viewModel.updateCode("ABC123")
        viewModel.showEnterCode()
        with(viewModel.uiState.value) {
            assertEquals("code", step)
            assertEquals("ABC123", code)
            assertEquals("+242061234567", whatsappE164)
        }
        // reset must empty the code and forget the pending code.
        viewModel.reset()
        assertEquals("", viewModel.uiState.value.code)
        assertNull(viewModel.uiState.value.pendingCode)
        // Clears the saved payload so that it does not carry over into another test.
        runBlocking { store.clear() }
    }

    /** L3 : le serveur refuse tout code de licence ; la saisie reste à l'étape du code et montre son refus. */
    @Test
    fun licenceCodeIsRefused() {
        // Signs out first, so the submission runs under a fresh anonymous session.
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().signInAnonymously()
        val viewModel = PhoneVerificationViewModel(LicenseRemote(FirebaseFunctions.getInstance()), PendingCodeStore(RuntimeEnvironment.getApplication()), UserRepository(), FirebaseAuth.getInstance())
        viewModel.showEnterCode()
        viewModel.updateCode("ABC1234")
        viewModel.submitCode()
        val deadline = System.currentTimeMillis() + 5_000
        // Polls until an error appears. The asserts then check the refusal text, that the step
        // stays at code, and that busy is back to false.
        while (viewModel.uiState.value.error == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        with(viewModel.uiState.value) {
            assertEquals("Code inconnu ou déjà utilisé.", error)
            assertEquals("code", step)
            assertEquals(false, busy)
        }
        FirebaseAuth.getInstance().signOut()
    }
}
