/*
 * Holds the profile screen's state as flows and turns user actions into background repository and
 * Firestore work. Construction starts the initial load, user and vehicle collection, and a quota
 * read. The extension functions in the other profile files read the internal fields and write back
 * into _uiState. Several actions first read the signed-in uid and do nothing without one. Section
 * toggles, messages and language choice update _uiState directly. Saves run in viewModelScope, so
 * they are cancelled along with the ViewModel.
 */
package app.profile

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.ImageAdapter
import app.locale.LocaleManager
import app.repository.AuthRepository
import app.repository.PlanCatalogRepository
import app.repository.PushPreferences
import app.repository.SubscriptionRepository
import app.repository.UserRepository
import app.storage.DonglePrefs
import app.vehicle.ScanSuspendLambda
import com.nordedex.congo.data.model.PlanCatalog
import com.nordedex.congo.data.model.PlanEntitlements
import com.nordedex.congo.data.model.SubscriptionTier
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Keeps the profile screen state. It starts in loading and fills in from Firestore and the
 * repositories; [vehicleSource] holds the vehicle repository the vehicle count is read from.
 */
class ProfileViewModel(
    internal val context: Context,
    internal val auth: FirebaseAuth,
    private val authRepository: AuthRepository,
    internal val vehicleSource: ImageAdapter,
    internal val userRepository: UserRepository,
    private val subscriptionRepository: SubscriptionRepository,
    internal val planCatalogRepository: PlanCatalogRepository,
    internal val pushPreferencesRepository: PushPreferences,
    internal val firestore: FirebaseFirestore,
    internal val donglePreferences: DonglePrefs
) : ViewModel() {

    /**
     * It starts with loading set and the language LocaleManager reports now, so the screen has a
     * loading flag and the right language before any data arrives.
     */
    @JvmField internal val _uiState = MutableStateFlow(ProfileUiState(loading = true, preferredLanguage = LocaleManager.currentLanguage()))
    /**
     * This is the same flow object as _uiState, not a read-only view, so collectors see every
     * update made through either name.
     */
    @JvmField val uiState: MutableStateFlow<ProfileUiState> = _uiState

    /**
     * The quota count starts at zero, and quotaState returns this same flow on every read.
     */
    internal val _quotaState = MutableStateFlow(0)
    val quotaState: MutableStateFlow<Int> get() = _quotaState

    /**
     * The catalog starts as PlanCatalog.EMPTY until another value is written.
     */
    @JvmField internal val _planCatalogState = MutableStateFlow(PlanCatalog.EMPTY)

    /**
     * Entitlements start at RESTRICTIVE_FALLBACK until another value is written. entitlementsState
     * is a read-only view of this flow.
     */
    @JvmField internal val _entitlementsState = MutableStateFlow(PlanEntitlements.RESTRICTIVE_FALLBACK)
    val entitlementsState: StateFlow<PlanEntitlements> = _entitlementsState.asStateFlow()

    /**
     * Reads the tier key of whatever user the state holds right now. Before a user is loaded, the
     * key handed to fromKey is null.
     */
    fun currentTier(): SubscriptionTier =
        SubscriptionTier.fromKey(_uiState.value.user?.subscriptionTier)

    private val _pendingOpsState = MutableStateFlow(0)
    val pendingOpsState: StateFlow<Int> = _pendingOpsState.asStateFlow()

    @JvmField internal val _retryCountState = MutableStateFlow(0)
    val retryCountState: StateFlow<Int> = _retryCountState.asStateFlow()

    /**
     * The initial load always starts. User and vehicle collection start only if someone is signed
     * in at construction time, each in its own coroutine so one collection cannot hold up the
     * other. refreshQuota makes the same signed-in check itself.
     */
    init {
        viewModelScope.launch { loadInitialProfile() }
        val uid = auth.currentUser?.uid
        if (uid != null) {
            viewModelScope.launch { collectUser(uid) }
            viewModelScope.launch { collectVehicles(uid) }
        }
        refreshQuota()
    }

    fun currentEmail(): String = auth.currentUser?.email ?: ""

    fun refreshQuota() {
        val uid = auth.currentUser?.uid ?: return
        viewModelScope.launch { refreshQuotaFromFirestore(uid) }
    }

    fun setDiagnosticLevel(level: String) {
        // When signed out nothing is saved. Otherwise the write runs in the background, and any
        // exception from it is left to the coroutine.
        val uid = auth.currentUser?.uid ?: return
        viewModelScope.launch { saveDiagnosticLevel(uid, level) }
    }

    fun toggleSetting(section: ProfileSection) {
        // Flips only the chosen section's flag and leaves every other section as it was. The when
        // is an expression, so each ProfileSection value needs a branch here.
        _uiState.update {
            when (section) {
                ProfileSection.IDENTITY -> it.copy(identityExpanded = !it.identityExpanded)
                ProfileSection.SUBSCRIPTION -> it.copy(subscriptionExpanded = !it.subscriptionExpanded)
                ProfileSection.PREFERENCES -> it.copy(preferencesExpanded = !it.preferencesExpanded)
                ProfileSection.NOTIFICATIONS -> it.copy(notificationsExpanded = !it.notificationsExpanded)
                ProfileSection.PRIVACY -> it.copy(privacyExpanded = !it.privacyExpanded)
                ProfileSection.PROGRESSION -> it.copy(progressionExpanded = !it.progressionExpanded)
                ProfileSection.REFERRAL -> it.copy(referralExpanded = !it.referralExpanded)
            }
        }
    }

    /** Demande la résiliation au serveur ; le résultat s'affiche en message. */
    fun cancelSubscription() {
        viewModelScope.launch {
            val result = subscriptionRepository.cancelSubscription()
            // The result's success picks which of the two messages is shown. clearMessage sets it
            // back to null.
            _uiState.update { it.copy(toastMessage = if (result.isSuccess) "Abonnement résilié" else "Résiliation impossible") }
        }
    }

    fun clearMessage() = _uiState.update { it.copy(toastMessage = null) }

    /** Enregistre le consentement au partage anonymisé ; sans connexion, rien ne se passe. */
    fun setShareDiagnostics(enabled: Boolean) {
        val uid = auth.currentUser?.uid ?: return
        // The coroutine body is a ScanSuspendLambda built from this ViewModel, the uid and the
        // consent flag; the other arguments are passed exactly as written.
        viewModelScope.launch(block = ScanSuspendLambda(this, uid, null, null, enabled, null, 20))
    }

    fun updatePushPreferences(
        marketingOptOut: Boolean? = null,
        operationalOptOut: Boolean? = null,
        pushEnabled: Boolean? = null
    ) {
        // Calls made while signed out are dropped. Null arguments are handed on unchanged to
        // updatePushPreferencesInternal.
        val uid = auth.currentUser?.uid ?: return
        viewModelScope.launch {
            updatePushPreferencesInternal(uid, marketingOptOut, operationalOptOut, pushEnabled)
        }
    }

    /**
     * Garde et applique la langue choisie comme LocaleManager le fait (préférence nordedex_locale),
     * puis la reporte sur le compte et les préférences push.
     */
    fun setPreferredLanguage(language: String) {
        // The state and the device locale change at once, before the account and push sync, so the
        // screen shows the choice even if those remote writes fail.
        _uiState.update { it.copy(preferredLanguage = language) }
        LocaleManager.setLanguage(context, language)
        viewModelScope.launch { syncPreferredLanguage(language) }
    }

    /** Oublie le dongle favori, sur l'appareil puis sur le compte. */
    fun clearDongle() = ProfileMenuAction(this, 12).invoke()
}
