/*
 * Tests dispute submission and listing through DisputeRepository and BelreTecViewModel on an
 * anonymous Firebase user. A submitted dispute must show up in the view model's state. A user
 * without an email on its ad_users document is refused. Repository calls run off the main thread
 * while the test keeps idling the main looper.
 */
package app.belretec

import android.os.Looper
import app.cache.resume.CloudFunctionsClient
import app.repository.DisputeListItem
import app.repository.DisputeRepository
import app.repository.UserRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BelreTecViewModelTest {

    private val auth = FirebaseAuth.getInstance()
    private val repository = DisputeRepository(CloudFunctionsClient(Gson()), UserRepository())

    /**
     * Runs the block on the IO dispatcher and idles the paused main looper until it completes, so
     * work posted to the main thread can progress. runCatching turns a failure into a Result, and
     * runBlocking only collects a job that has already finished.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): Result<T> {
        val job = GlobalScope.async(Dispatchers.IO) { runCatching { block() } }
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { job.await() }
    }

    /** Signalement BelreTec : un signalement envoyé apparaît dans la liste de l'utilisateur. */
    @Test
    fun submittedDisputeIsListed() {
        auth.signOut()
        val uid = auth.signInAnonymously().result.user!!.uid
        // The email on the user document is the contact submitDispute needs; the second test
        // leaves it out.
        FirebaseFirestore.getInstance().collection("ad_users").document(uid).set(mapOf("email" to "jo@test.example")).result
        val submitted = call { repository.submitDispute("Pièce non conforme", "Filtre d'origine remplacé", "parts", emptyList()) }.getOrThrow()
        assertEquals("open", submitted.status)

        val viewModel = BelreTecViewModel(repository)
        val deadline = System.currentTimeMillis() + 5_000
        // The list loads asynchronously, so the looper is idled until it is non-empty or five
        // seconds pass.
        while (viewModel.state.value.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(submitted.disputeId), viewModel.state.value.map { (it as DisputeListItem).disputeId })
    }

    @Test
    fun submissionNeedsAContact() {
        auth.signOut()
        auth.signInAnonymously().result
        val error = call { repository.submitDispute("Titre", "Texte", "parts", emptyList()) }.exceptionOrNull()
        // A fresh anonymous uid has no ad_users document, hence no contact, and the call fails
        // with IllegalStateException.
        assertTrue(error is IllegalStateException)
    }
}
