/*
 * Tests AuthRepository against Firebase Auth and the ad_users profile documents. Sign-up creates a
 * profile with default credit values. Sign-in must keep counters already on the server and copy
 * the used count into local preferences. A guest account can take on an email credential, and
 * admin status comes either from a special email or from the profile role. setUp signs out and
 * builds a new repository before each test, so every test starts without a user.
 */
package app.repository

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import app.storage.DonglePrefs
import app.storage.GuestSessionPrefs
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance()
    private val users = FirebaseFirestore.getInstance().collection("ad_users")
    private lateinit var repository: AuthRepository

    @Before
    fun setUp() {
        // WorkManager.initialize throws when WorkManager is already set up in the process, so
        // runCatching swallows that for the second and later tests.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        auth.signOut()
        repository = AuthRepository(context, UserRepository(), DonglePrefs(context), FieldServiceRepository(), GuestSessionPrefs(context))
    }

    /**
     * Reads the profile snapshot synchronously through Task.result, so each call sees the latest
     * write.
     */
    private fun profile(uid: String) = users.document(uid).get().result

    @Test
    fun signUpCreatesTheProfileThenSignInKeepsItsCounters() = runBlocking {
        // The email is padded with spaces and must be stored trimmed. The new profile then gets 5
        // paid reports and a vehicle limit of 2.
        repository.signUpWithEmail(" ana@mail.example ", "secret1")
        val uid = auth.currentUser!!.uid
        assertEquals("ana@mail.example", profile(uid).getString("email"))
        assertEquals(5L, profile(uid).getLong("geminiReportsPaid"))
        assertEquals(2L, profile(uid).getLong("vehicleLimit"))
        // The merge stands in for server-side changes to the counters, so that the next sign-in
        // can be checked not to reset them.
        users.document(uid).set(mapOf("geminiReportsUsed" to 3, "role" to "partner"), SetOptions.merge()).result

        auth.signOut()
        // A wrong password must raise FirebaseAuthInvalidCredentialsException. The onSuccess
        // branch throws so that an accepted password fails the test.
        runCatching { repository.signInWithEmail("ana@mail.example", "wrong") }
            .onSuccess { throw AssertionError("wrong password accepted") }
            .onFailure { assertTrue(it is FirebaseAuthInvalidCredentialsException) }
        repository.signInWithEmail("ana@mail.example", "secret1")
        assertEquals(uid, auth.currentUser!!.uid)
        assertEquals(3L, profile(uid).getLong("geminiReportsUsed"))
        assertEquals("partner", profile(uid).getString("role"))
        // The used count of 3 read from the profile is also expected in the gemini_used_count
        // preference.
        assertEquals(3, context.getSharedPreferences("nordedex_prefs", Context.MODE_PRIVATE).getInt("gemini_used_count", 0))
    }

    @Test
    fun aGuestLinksAnAccountUnlessTheEmailIsTaken() = runBlocking {
        repository.signUpWithEmail("taken@mail.example", "secret1")
        auth.signOut()
        repository.signInAnonymously()
        val guest = auth.currentUser!!
        assertTrue(repository.isGuestSession())

        // assertSame checks identity, so AuthCancelled and AuthSuccess are single objects. An
        // email already used by another account cancels the link, while a free email links and
        // keeps the guest's uid.
        assertSame(AuthCancelled, repository.linkCredentialToUser(guest, EmailAuthProvider.getCredential("taken@mail.example", "secret1")))
        assertSame(AuthSuccess, repository.linkCredentialToUser(guest, EmailAuthProvider.getCredential("guest@mail.example", "secret2")))
        assertFalse(repository.isGuestSession())
        assertEquals("guest@mail.example", profile(guest.uid).getString("email"))
    }

    @Test
    fun adminIsTheSuperAdminEmailOrTheRoleClaim() = runBlocking {
        assertFalse(repository.isAdminUser())
        // Sign-up fails when the account already exists in this auth instance, so the test falls
        // back to signing in. The super-admin email must be admin with no role set.
        runCatching { repository.signUpWithEmail("admin@mail.example", "secret1") }.onFailure { repository.signInWithEmail("admin@mail.example", "secret1") }
        assertTrue(repository.isAdminUser())
        repository.signUpWithEmail("staff@mail.example", "secret1")
        assertFalse(repository.isAdminUser())
        // A plain account becomes admin once its profile role is set to "admin".
        users.document(auth.currentUser!!.uid).set(mapOf("role" to "admin"), SetOptions.merge()).result
        assertTrue(repository.isAdminUser())
    }

    @Test
    fun aProfileThatFailsToMapKeepsItsRoleAndCreditsOnSignIn() = runBlocking {
        repository.signUpWithEmail("mapping@mail.example", "secret1")
        val uid = auth.currentUser!!.uid
        // A string is stored in aiUnlimited so that mapping the profile fails. Role and paid
        // credits must still survive the next sign-in.
        users.document(uid).set(mapOf("role" to "admin", "paidCreditsRemaining" to 7, "aiUnlimited" to "oui"), SetOptions.merge()).result
        auth.signOut()
        repository.signInWithEmail("mapping@mail.example", "secret1")
        assertEquals("admin", profile(uid).getString("role"))
        assertEquals(7L, profile(uid).getLong("paidCreditsRemaining"))
    }
}
