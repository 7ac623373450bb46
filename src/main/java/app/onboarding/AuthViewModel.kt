package app.onboarding

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.errors.authErrorMessageRes
import app.funnel.FunnelTracker
import app.repository.AccessController
import app.repository.AppSettingsRepository
import app.repository.AuthCancelled
import app.repository.AuthOutcome
import app.repository.AuthRepository
import app.repository.AuthSuccess
import app.repository.CodeSent
import app.repository.DemoDataSeeder
import app.repository.DemoSeedRepository
import app.repository.Error
import app.repository.GuestCloudMigrator
import app.repository.MigrateResult
import app.repository.PendingAutoSignIn
import app.repository.PhoneVerificationCallbacks
import app.repository.VehicleApi
import app.storage.GuestSessionPrefs
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * État de connexion de l'app : inscription et connexion (e-mail, téléphone, Google), session
 * invité avec données de démo, liaison d'un compte invité et migration de ses données.
 */
class AuthViewModel(
    @JvmField val appContext: Context,
    @JvmField val authRepository: AuthRepository,
    @JvmField val demoSeedRepository: DemoSeedRepository,
    @JvmField val demoDataSeeder: DemoDataSeeder,
    @JvmField val guestSessionPrefs: GuestSessionPrefs,
    @JvmField val guestCloudMigrator: GuestCloudMigrator,
    @JvmField val accessController: AccessController,
    @JvmField val settingsRepository: AppSettingsRepository,
    @JvmField val vehicleApi: VehicleApi,
    @JvmField val funnelTracker: FunnelTracker,
) : ViewModel() {
    private val auth = FirebaseAuth.getInstance()

    val _authReady = MutableStateFlow(false)
    val _loadingState = MutableStateFlow(true)
    val _workingState = MutableStateFlow(false)
    private val _authState = MutableStateFlow(auth.currentUser)
    val authState: StateFlow<FirebaseUser?> = _authState.asStateFlow()
    /** Vrai pendant une opération du compte que l'écran de connexion attend. */
    val loadingState: LiveData<Boolean> = _workingState.asLiveData()
    private var authListener: AuthStateListener? = null
    private val _isAdmin = MutableStateFlow(false)
    val isAdmin: StateFlow<Boolean> = _isAdmin.asStateFlow()

    /** Vrai par défaut ; la valeur kOtpEnabled de ad_config/app_settings la remplace. */
    val otpEnabled = MutableStateFlow(true)
    val onboardingInProgress = MutableStateFlow(false)
    val linkPromptVisible = MutableStateFlow(false)
    val emailState = MutableStateFlow<String?>(null)
    /**
     * Inscription de l'écran de connexion : false pendant qu'elle se fait (le garage d'un invité copié,
     * que la mise en route du compte attend), true une fois le compte créé ; null sinon (et dès la déconnexion).
     */
    val accountCreated = MutableStateFlow<Boolean?>(null)

    /** Source d'acquisition choisie avant connexion, écrite dès qu'un utilisateur est connu. */
    private var pendingAcquisition: Pair<String, String?>? = null

    fun onUserChanged(user: FirebaseUser?) {
        _authState.value = user
        if (user == null) accountCreated.value = null
        if (user != null) pendingAcquisition?.let { (source, label) -> recordAcquisition(user.uid, source, label) }
    }

    suspend fun fetchUserRole() {
        _isAdmin.value = authRepository.isAdminUser()
        _authReady.value = true
    }

    /** Enregistre la source d'acquisition, tout de suite si un utilisateur est connecté. */
    fun startAccountLink(source: String, declaredLabel: String?) {
        funnelTracker.trackEvent("acquisition_$source")
        val uid = authRepository.getUserId()
        if (uid.isBlank()) pendingAcquisition = source to declaredLabel else recordAcquisition(uid, source, declaredLabel)
    }

    private fun recordAcquisition(uid: String, source: String, label: String?) {
        pendingAcquisition = null
        viewModelScope.launch { funnelTracker.recordAcquisitionSource(uid, source, label) }
    }

    fun showLinkPrompt() {
        linkPromptVisible.value = true
    }

    /** Propose la liaison du compte à un invité, sauf s'il a choisi « plus tard ». */
    fun maybePromptLink() {
        val later = appContext.getSharedPreferences("nordedex_prefs", 0).getBoolean("link_prompt_later", false)
        if (authRepository.isGuestSession() && !later) showLinkPrompt()
    }

    suspend fun signUpWithEmail(email: String, password: String) {
        authRepository.signUpWithEmail(email, password)
        guestSessionPrefs.getGuestUid()?.let { createAccountFromGuest(it) }
        fetchUserRole()
    }

    suspend fun signInWithEmail(email: String, password: String) {
        authRepository.signInWithEmail(email, password)
        fetchUserRole()
    }

    /**
     * Session invité locale, sans compte Firebase : un identifiant invité est créé, et avec
     * [withDemo] un véhicule de démonstration est ajouté en local.
     */
    suspend fun continueWithoutAccount(withDemo: Boolean) {
        val guestUid = guestSessionPrefs.getGuestUid() ?: "guest_${UUID.randomUUID()}"
        guestSessionPrefs.prefs.edit().putString("guest_uid", guestUid).putBoolean("first_run_done", true).apply()
        if (withDemo && demoDataSeeder.seedDemoData(guestUid) != null) {
            guestSessionPrefs.prefs.edit().putBoolean("seeded_demo", true).apply()
        }
        funnelTracker.trackEvent("guest_started")
    }

    /** Copie les données locales de l'invité vers le compte connecté, puis ferme la session invité. */
    suspend fun createAccountFromGuest(guestUid: String): MigrateResult {
        val result = guestCloudMigrator.migrateGuestData(guestUid, auth.currentUser?.uid.orEmpty())
        if (result.error == null) guestSessionPrefs.clearGuestSession()
        return result
    }

    /** Avec [withDemo] le compte reçoit les données de démo du serveur, sinon elles sont effacées. */
    suspend fun applyOnboardingChoice(withDemo: Boolean) {
        val uid = authRepository.getUserId()
        if (withDemo) demoSeedRepository.seedDemoData(uid) else demoSeedRepository.wipeDemoData()
        funnelTracker.trackEvent(if (withDemo) "onboarding_demo" else "onboarding_empty")
    }

    /**
     * Lie [email] à la session invité : un invité local (sans compte) crée le compte, ce qui copie
     * ses données ; une adresse déjà prise ouvre la collision (onboardingInProgress, l'adresse dans emailState).
     */
    suspend fun linkWithEmail(email: String, password: String): AuthOutcome {
        val user = auth.currentUser
        val outcome = if (user != null) {
            authRepository.linkCredentialToUser(user, EmailAuthProvider.getCredential(email.trim(), password))
        } else try {
            signUpWithEmail(email.trim(), password)
            AuthSuccess
        } catch (e: FirebaseAuthUserCollisionException) {
            AuthCancelled
        } catch (e: Exception) {
            Error(messageOf(e))
        }
        emailState.value = when (outcome) { AuthSuccess -> null; AuthCancelled -> email.trim(); is Error -> outcome.message }
        onboardingInProgress.value = outcome == AuthCancelled
        handleAuthOutcome(outcome)
        return outcome
    }

    suspend fun linkWithGoogle(idToken: String): AuthOutcome {
        val user = auth.currentUser ?: throw IllegalStateException("Aucune session à lier")
        val outcome = authRepository.linkCredentialToUser(user, GoogleAuthProvider.getCredential(idToken, null))
        handleAuthOutcome(outcome)
        return outcome
    }

    /** Une liaison réussie ferme l'invitation et relit le rôle du compte. */
    suspend fun handleAuthOutcome(outcome: AuthOutcome) {
        if (outcome != AuthSuccess) return
        linkPromptVisible.value = false
        onboardingInProgress.value = false
        fetchUserRole()
    }

    /** Quitte la session invité et se connecte au compte existant [email]. */
    suspend fun signOut(email: String, password: String) {
        auth.signOut()
        authRepository.signInWithEmail(email, password)
        linkPromptVisible.value = false
        fetchUserRole()
    }

    fun signOut() {
        auth.signOut()
        _isAdmin.value = false
    }

    suspend fun completeGoogleSignIn(idToken: String) {
        authRepository.signInWithGoogle(idToken)
        fetchUserRole()
    }

    /** Envoie le code SMS ; une vérification automatique connecte tout de suite. */
    suspend fun sendPhoneCode(activity: Activity, phoneNumber: String, forceResend: PhoneAuthProvider.ForceResendingToken?): Any {
        val result = suspendCancellableCoroutine<Any> { continuation ->
            val builder = PhoneAuthOptions.newBuilder(auth).setPhoneNumber(phoneNumber).setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(activity).setCallbacks(PhoneVerificationCallbacks(Ref.BooleanRef(), continuation))
            if (forceResend != null) builder.setForceResendingToken(forceResend)
            PhoneAuthProvider.verifyPhoneNumber(builder.build())
        }
        if (result is PendingAutoSignIn) {
            authRepository.signInWithPhoneCredential(result.credential)
            fetchUserRole()
        }
        return result
    }

    suspend fun verifyPhoneCode(verificationId: String, code: String) {
        authRepository.signInWithPhoneCredential(PhoneAuthProvider.getCredential(verificationId, code))
        fetchUserRole()
    }

    /** Suit les changements de session ; un seul écouteur par view model. */
    fun startAuthListener() {
        if (authListener == null) authListener = AuthStateListener(this).also { auth.addAuthStateListener(it) }
    }

    override fun onCleared() {
        authListener?.let { auth.removeAuthStateListener(it) }
    }

    private fun messageOf(e: Throwable) = appContext.getString(e.authErrorMessageRes())

    /** Connexion par e-mail ; [onError] reçoit le message d'un échec. */
    fun onEmailLoginResult(email: String, password: String, onError: (String?) -> Unit) {
        viewModelScope.launch { _workingState.value = true; try { signInWithEmail(email, password) } catch (e: Exception) { onError(messageOf(e)) } finally { _workingState.value = false } }
    }

    /** Inscription par e-mail ; [onError] reçoit le message d'un échec. */
    fun registerWithEmail(email: String, password: String, onError: (String?) -> Unit) {
        accountCreated.value = false
        viewModelScope.launch {
            _workingState.value = true
            try { signUpWithEmail(email, password); accountCreated.value = true } catch (e: Exception) { accountCreated.value = null; onError(messageOf(e)) } finally { _workingState.value = false }
        }
    }

    /** Envoie le lien de réinitialisation ; [onResult] reçoit null quand il est parti. */
    fun sendPasswordReset(email: String, onResult: (String?) -> Unit) {
        auth.sendPasswordResetEmail(email.trim())
            .addOnSuccessListener { onResult(null) }
            .addOnFailureListener { onResult(messageOf(it)) }
    }

    /** Connexion Google, menée dans la portée du view model ; un échec est relancé à l'appelant. */
    suspend fun onGoogleLoginResult(idToken: String) {
        viewModelScope.async { _workingState.value = true; try { completeGoogleSignIn(idToken) } finally { _workingState.value = false } }.await()
    }

    /** Envoie le code SMS : [onCodeSent] reçoit l'identifiant de vérification, [onVerified] suit une vérification automatique, [onError] le message d'un échec. */
    fun sendPhoneVerificationCode(phoneNumber: String, activity: Activity, onVerified: () -> Unit, onError: (String?) -> Unit, onCodeSent: (String) -> Unit) {
        viewModelScope.launch {
            when (val result = try { sendPhoneCode(activity, phoneNumber.trim(), null) } catch (e: Exception) { onError(messageOf(e)); return@launch }) {
                is CodeSent -> onCodeSent(result.verificationId)
                is PendingAutoSignIn -> onVerified()
            }
        }
    }

    /** Vérifie le code saisi ; [onResult] reçoit le compte connecté, ou le message d'un échec. */
    fun verifyPhoneOtp(verificationId: String, code: String, onResult: (FirebaseUser?, String?) -> Unit) {
        viewModelScope.launch {
            _workingState.value = true
            try { verifyPhoneCode(verificationId, code); onResult(auth.currentUser, null) } catch (e: Exception) { onResult(null, messageOf(e)) } finally { _workingState.value = false }
        }
    }

    /** Le compte téléphone remplace le compte invité que l'utilisateur a accepté de perdre. */
    fun onAnonymousUpgradeOverwriteConfirmed(user: OverwriteUser) {
        viewModelScope.launch { fetchUserRole() }
    }

    /** Après « continuer en invité » : l'ancien compte [old], s'il y en avait un, laisse place à la session anonyme [user]. */
    fun onAnonymousAuthSuccess(isNew: Boolean, user: FirebaseUser?, old: FirebaseUser?) {
        onUserChanged(user)
        viewModelScope.launch { fetchUserRole() }
    }
}
