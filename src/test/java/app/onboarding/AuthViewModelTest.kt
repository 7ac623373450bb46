/*
 * Drives AuthViewModel against FirebaseAuth, Firestore and a Room database built here, checking
 * the Firebase user and the stored documents after each step. The constructor wires every
 * repository and hands the same GuestSessionPrefs to the auth repository, the view model and the
 * access controller, so guest state written by one is read by the others. Each test builds its
 * e-mail addresses from a nanosecond tag so that sign-ups do not reuse an address registered
 * earlier, and close signs out and closes the database after each test.
 */
package app.onboarding

import android.content.Context
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.funnel.FunnelTracker
import app.repository.AccessController
import app.repository.AppSettingsRepository
import app.repository.AuthCancelled
import app.repository.AuthRepository
import app.repository.AuthSuccess
import app.repository.DemoDataSeeder
import app.repository.DemoSeedRepository
import app.repository.FieldServiceRepository
import app.repository.GuestCloudMigrator
import app.repository.UserRepository
import app.repository.VehicleRepositoryImpl
import android.app.Activity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.google.firebase.auth.PhoneAuthProvider
import android.os.Looper
import app.storage.AppPreferences
import app.storage.DonglePrefs
import app.storage.GuestSessionPrefs
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import app.data.dao.MigrationList
import com.nordedex.congo.data.local.NordeDexLocalDatabase
import app.data.dao.VehicleLocalDataSource_Impl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Signing out here means each test starts with no Firebase user.
     */
    private val auth = FirebaseAuth.getInstance().apply { signOut() }
    private val db = Room.databaseBuilder(context, NordeDexLocalDatabase::class.java, "nordedex-local.db")
        .addMigrations(*MigrationList.MIGRATIONS).build()
    private val gson = Gson()
    private val guest = GuestSessionPrefs(context)
    /**
     * Taken once per test instance, so the addresses in one test share a suffix and differ from
     * those of other runs.
     */
    private val tag = System.nanoTime()
    private val vm: AuthViewModel

    init {
        // WorkManager.initialize throws when WorkManager is already initialised, so a second
        // initialisation in the same process is ignored.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        val users = UserRepository()
        // The cast requires the database's vehicle source to be the generated
        // VehicleLocalDataSource_Impl; any other class makes construction fail with
        // ClassCastException.
        vm = AuthViewModel(
            context, AuthRepository(context, users, DonglePrefs(context), FieldServiceRepository(), guest),
            DemoSeedRepository(), DemoDataSeeder(db.vehicleDataSource, db.catalogStore, db.taskHolder, gson), guest,
            GuestCloudMigrator(db.vehicleDataSource, db.catalogStore, db.taskHolder, gson), AccessController(auth, users, guest),
            AppSettingsRepository(FirebaseFirestore.getInstance()),
            VehicleRepositoryImpl(db.vehicleDataSource as VehicleLocalDataSource_Impl, gson), FunnelTracker(),
        )
    }

    @After
    fun close() {
        auth.signOut()
        db.close()
    }

    @Test
    fun signUpThenSignInWithEmail() = runBlocking {
        vm.signUpWithEmail("vm.lea.$tag@mail.example", "secret1")
        val uid = auth.currentUser!!.uid
        // A completed sign-up must also mark auth as ready and write a profile in ad_users whose
        // email field matches the address used.
        assertTrue(vm._authReady.value)
        assertEquals("vm.lea.$tag@mail.example", FirebaseFirestore.getInstance().collection("ad_users").document(uid).get().result.getString("email"))

        vm.signOut()
        assertNull(auth.currentUser)
        // The AssertionError is thrown inside onSuccess, outside runCatching, so it escapes and
        // fails the test when the wrong password is accepted.
        runCatching { vm.signInWithEmail("vm.lea.$tag@mail.example", "wrong") }
            .onSuccess { throw AssertionError("wrong password accepted") }
            .onFailure { assertTrue(it is FirebaseAuthInvalidCredentialsException) }
        vm.signInWithEmail("vm.lea.$tag@mail.example", "secret1")
        assertEquals(uid, auth.currentUser!!.uid)
    }

    @Test
    fun guestWithDemoThenSignUpMovesTheDemoVehicleToTheAccount() = runBlocking {
        // Passing true asks for demo data. The checks below expect a local guest uid, and the
        // seeded_demo flag set in the guest prefs.
        vm.continueWithoutAccount(true)
        val guestUid = guest.getGuestUid()!!
        assertTrue(vm.authRepository.isLocalGuest())
        assertTrue(guest.prefs.getBoolean("seeded_demo", false))

        // Signing up from the guest session must leave exactly one vehicle under the new uid in
        // ad_vehicles, the seeded demo one, and clear the stored guest uid.
        vm.signUpWithEmail("vm.guest.$tag@mail.example", "secret1")
        val uid = auth.currentUser!!.uid
        val vehicles = FirebaseFirestore.getInstance().collection("ad_vehicles").whereEqualTo("userId", uid).get().result
        assertEquals(1, vehicles.size())
        assertNull(guest.getGuestUid())
        assertFalse(vm.authRepository.isGuestSession())
        assertTrue(guestUid.startsWith("guest_"))
    }

    @Test
    fun linkingAnAnonymousSessionClosesThePromptUnlessTheEmailIsTaken() = runBlocking {
        // Registers an address first, so the later link attempt with the same address meets an
        // account that already exists.
        vm.signUpWithEmail("vm.taken.$tag@mail.example", "secret1")
        vm.signOut()
        auth.signInAnonymously().result
        vm.maybePromptLink()
        assertTrue(vm.linkPromptVisible.value)

        // A taken address returns AuthCancelled and leaves the prompt open; a new address returns
        // AuthSuccess, closes it and ends the guest session.
        assertSame(AuthCancelled, vm.linkWithEmail("vm.taken.$tag@mail.example", "secret2"))
        assertTrue(vm.linkPromptVisible.value)
        assertSame(AuthSuccess, vm.linkWithEmail("vm.new.$tag@mail.example", "secret2"))
        assertFalse(vm.linkPromptVisible.value)
        assertFalse(vm.authRepository.isGuestSession())

        // « Plus tard » : l'invitation ne revient pas pour un autre invité.
        vm.signOut()
        // A fresh anonymous session, which before the dismissal would have made maybePromptLink
        // show the prompt again.
        auth.signInAnonymously().result
        AuthClickAction(vm, 1).invoke()
        vm.maybePromptLink()
        assertFalse(vm.linkPromptVisible.value)
    }

    @Test
    fun acquisitionAnswerIsStoredOnTheProfileAndNotAskedAgain() = runBlocking {
        vm.signUpWithEmail("vm.acq.$tag@mail.example", "secret1")
        val shown = mutableStateOf(true)
        val prefs = AppPreferences(context)
        AcquisitionConsentHandler(vm, prefs, shown).invoke("friend", "Un ami")
        // Idling the main looper lets work the handler queued on the main thread run before the
        // profile and prefs are read.
        shadowOf(Looper.getMainLooper()).idle()

        val profile = FirebaseFirestore.getInstance().collection("ad_users").document(auth.currentUser!!.uid).get().result
        assertEquals("friend", profile.getString("acquisitionSource"))
        assertEquals("Un ami", profile.getString("declaredAcquisitionSource"))
        // Both answers land on the profile, acquisition_asked is set in AppPreferences and the
        // shown flag is cleared, which hides the question.
        assertTrue(prefs.prefs.getBoolean("acquisition_asked", false))
        assertFalse(shown.value)
    }

    @Test
    fun phoneCodeIsSentThenOnlyTheRightCodeSignsIn() = runBlocking {
        // A real Activity is passed because phone verification is started from one.
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val loading = mutableStateOf(false)
        val verificationId = mutableStateOf<String?>(null)
        val resend = mutableStateOf<PhoneAuthProvider.ForceResendingToken?>(null)
        val countdown = mutableIntStateOf(0)
        // The phone state holds the number with spaces, and the empty lambda and "Erreur" are the
        // callback and the message used on failure.
        sendOtpCoroutine(vm, activity, {}, SnackbarHostState(), "Erreur", loading, mutableStateOf("+242 06 123 4567"),
            verificationId, resend, countdown)
        // After sending, the countdown starts at 60, loading is cleared and a resend token is kept
        // for a later resend.
        assertEquals(60, countdown.intValue)
        assertFalse(loading.value)
        assertTrue(resend.value != null)

        // The wrong code must throw and leave no user signed in before the right code is tried.
        assertTrue(runCatching { vm.verifyPhoneCode(verificationId.value!!, "000000") }.isFailure)
        assertNull(auth.currentUser)
        vm.verifyPhoneCode(verificationId.value!!, "234567")
        // Keeping only '+' and digits turns the stored number into "+242061234567", the typed
        // "+242 06 123 4567" without its spaces.
        assertEquals("+242061234567", auth.currentUser!!.phoneNumber?.filter { it == '+' || it.isDigit() })
    }
}
