/*
 * Tests AuthRepository and nearby repositories against live Auth and Firestore. setUp makes sure
 * WorkManager exists, signs out and builds a fresh AuthRepository. sendCode wraps phone
 * verification in a coroutine that the callbacks resume. Each test then checks what the
 * repositories store in Firestore, or which tier or failure they return.
 */
package app.repository

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import app.storage.DonglePrefs
import app.storage.GuestSessionPrefs
import com.google.firebase.FirebaseException
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.data.model.SubscriptionTier
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    private lateinit var repository: AuthRepository

    @Before
    fun setUp() {
        // initialize throws if WorkManager was already set up by an earlier test, and runCatching
        // ignores that.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        auth.signOut()
        repository = AuthRepository(context, UserRepository(), DonglePrefs(context), FieldServiceRepository(), GuestSessionPrefs(context))
    }

    /**
     * Suspends until PhoneVerificationCallbacks resumes the continuation, either with a value such
     * as CodeSent or with an exception.
     */
    private suspend fun sendCode(phone: String): Any = suspendCancellableCoroutine { cont ->
        PhoneAuthProvider.verifyPhoneNumber(
            PhoneAuthOptions.newBuilder(auth).setPhoneNumber(phone).setCallbacks(PhoneVerificationCallbacks(Ref.BooleanRef(), cont)).build(),
        )
    }

    @Test
    fun phoneCodeSignsInAndStoresTheNumber() = runBlocking {
        val sent = sendCode("+242061234567") as CodeSent
        // The wrong code must fail; onSuccess runs outside runCatching, so its AssertionError does
        // fail the test.
        runCatching { repository.signInWithPhoneCredential(PhoneAuthProvider.getCredential(sent.verificationId, "000000")) }
            .onSuccess { throw AssertionError("wrong code accepted") }
        repository.signInWithPhoneCredential(PhoneAuthProvider.getCredential(sent.verificationId, "234567"))
        val uid = auth.currentUser!!.uid
        // Signing in with a phone credential stores the number in E.164 form on the user document.
        assertEquals("+242061234567", firestore.collection("ad_users").document(uid).get().result.getString("phoneE164"))
        // A short local number is rejected, and the failure surfaces as a FirebaseException thrown
        // from sendCode.
        assertTrue(runCatching { sendCode("0612") }.exceptionOrNull() is FirebaseException)
    }

    @Test
    fun googleSignInCreatesTheProfileOnce() = runBlocking {
        repository.signInWithGoogle("driver@gmail.example")
        val uid = auth.currentUser!!.uid
        auth.signOut()
        // Same address again after signing out: the same account must come back, not a second one.
        repository.signInWithGoogle("driver@gmail.example")
        assertEquals(uid, auth.currentUser!!.uid)
        assertEquals("driver@gmail.example", firestore.collection("ad_users").document(uid).get().result.getString("email"))
    }

    @Test
    fun aCancelledSubscriptionKeepsItsTierUntilItExpires() = runBlocking {
        auth.signInAnonymously().result
        val uid = auth.currentUser!!.uid
        val subscriptions = SubscriptionRepository(auth, firestore, com.google.firebase.functions.FirebaseFunctions.getInstance())
        // No subscription document exists yet, so cancelling fails.
        assertTrue(subscriptions.cancelSubscription().isFailure)
        // 86 400 000 ms is one day ahead.
        val future = Timestamp(Date(System.currentTimeMillis() + 86_400_000L))
        firestore.collection("subscriptions").document(uid).set(mapOf("uid" to uid, "tier" to "premium", "status" to "active", "expiresAt" to future)).result
        subscriptions.cancelSubscription().getOrThrow()
        // Cancelled but not yet expired, so the paid tier remains.
        assertEquals(SubscriptionTier.PREMIUM, subscriptions.getTier(uid))
        // merge() changes only expiresAt, moving it to the epoch, so the subscription has now
        // expired.
        firestore.collection("subscriptions").document(uid).set(mapOf("expiresAt" to Timestamp(Date(0))), com.google.firebase.firestore.SetOptions.merge()).result
        assertEquals(SubscriptionTier.FREE, subscriptions.getTier(uid))
    }

    @Test
    fun aGuestCannotRequestCredits() = runBlocking {
        auth.signInAnonymously().result
        val credits = CreditRequestRepository(firestore, auth, AppSettingsRepository(firestore))
        // An anonymous user is refused with an IllegalStateException.
        assertTrue(runCatching { credits.requestCredits("+242060000000") }.exceptionOrNull() is IllegalStateException)
        // Signing up gives the session an email account, after which a request without a phone
        // number is accepted.
        repository.signUpWithEmail("payer@mail.example", "secret1")
        credits.requestCredits(null)
        val requests = firestore.collection("ad_credit_requests").whereEqualTo("userId", auth.currentUser!!.uid).get().result
        // single() fails unless exactly one request exists for the new account.
        assertEquals("pending", requests.documents.single().getString("status"))
    }
}
