package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.ImageAdapter
import app.maintenance.ObdConnection
import app.maintenance.StatusHolder
import app.repository.AuthRepository
import app.repository.MaintenanceRepository
import app.repository.ScanService
import app.repository.UserRepository
import app.storage.CarnetPrefs
import app.storage.HomeFirstActionPrefs
import com.nordedex.congo.data.model.SubscriptionTier
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Every state lives in a private mutable flow and is exposed only as a read-only StateFlow.
 */
class HomeViewModel(
    val context: ImageAdapter,
    val userRepository: UserRepository,
    val homeFirstActionPreferences: HomeFirstActionPrefs,
    val auth: FirebaseAuth,
    val authRepository: AuthRepository,
    val scanRepository: ScanService,
    val obd2Service: ObdConnection,
    val scanSessionCache: StatusHolder,
    val maintenanceRepository: MaintenanceRepository,
    val carnetPreferences: CarnetPrefs,
) : ViewModel() {

    private val _showFirstActionCard = MutableStateFlow(homeFirstActionPreferences.prefs.getBoolean("show_first_action_card", false))
    val showFirstActionCard = _showFirstActionCard.asStateFlow()

    private val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count.asStateFlow()

    private val _items = MutableStateFlow<List<Any>>(emptyList())
    val items = _items.asStateFlow()

    private val _history = MutableStateFlow<List<Any>>(emptyList())
    val history = _history.asStateFlow()

    /**
     * Computed once from the user id present at construction; a later sign-in does not update it.
     */
    private val _isLoggedIn = MutableStateFlow(authRepository.getUserId() != null)
    val isLoggedIn: StateFlow<Boolean> = _isLoggedIn.asStateFlow()

    private val _pendingAction = MutableStateFlow<String?>(null)
    val pendingAction: StateFlow<String?> = _pendingAction.asStateFlow()

    private val _selectedId = MutableStateFlow<String?>(null)
    val selectedId: StateFlow<String?> = _selectedId.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _isObdConnected = MutableStateFlow(false)
    val isObdConnected: StateFlow<Boolean> = _isObdConnected.asStateFlow()

    // Véhicules de l'utilisateur
    private val _cars = MutableStateFlow<List<Any>>(emptyList())
    val cars = _cars.asStateFlow()

    private val _subscriptionTier = MutableStateFlow(SubscriptionTier.FREE)
    val subscriptionTier: StateFlow<SubscriptionTier> = _subscriptionTier.asStateFlow()

    /**
     * Set at construction and read again only in refreshPreferences.
     */
    private val _isEmailVerified = MutableStateFlow(authRepository.isGuestSession())
    val isEmailVerified = _isEmailVerified.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _lastScan = MutableStateFlow<Any?>(null)
    val lastScan: StateFlow<Any?> = _lastScan.asStateFlow()

    // Permission de notification refusée après le carnet d'entretien.
    private val _notificationsDenied = MutableStateFlow(carnetPreferences.prefs.getBoolean("notificationsDeniedAfterCarnet", false))
    val notificationsDenied: StateFlow<Boolean> = _notificationsDenied.asStateFlow()

    init {
        // Per-user loaders start only when a user id exists; IdFactory mode 0 is also skipped for
        // local guests.
        authRepository.getUserId()?.let { uid ->
            if (!authRepository.isLocalGuest()) {
                viewModelScope.launch { IdFactory(this@HomeViewModel, uid, 0).run() }
            }
            viewModelScope.launch { IdFactory(this@HomeViewModel, uid, 1).run() }
            viewModelScope.launch { SuspendLambdaBranch(this@HomeViewModel, uid, 18).run() }
            viewModelScope.launch { StateObserverLambda(this@HomeViewModel, 0).run() }
        } ?: run {
            _isLoggedIn.value = false
        }
        // The OBD profile observer starts whether or not anyone is logged in.
        viewModelScope.launch { StateObserverLambda(this@HomeViewModel, 1).run() }
        // OBD status is read once here; later changes appear only through refreshObdStatus calls.
        refreshObdStatus()
    }

    fun dismissFirstActionCard() {
        // apply writes to disk in the background, so the flow is set directly to hide the card at
        // once.
        homeFirstActionPreferences.prefs.edit().putBoolean("show_first_action_card", false).apply()
        _showFirstActionCard.value = false
    }

    fun loadData(uid: String) {
        // Each call starts a new coroutine without cancelling earlier ones, so rapid calls can run
        // loads in parallel.
        viewModelScope.launch { SuspendAction(this@HomeViewModel, uid, 4).run() }
    }

    fun refreshPreferences() {
        _isEmailVerified.value = authRepository.isGuestSession()
        _notificationsDenied.value = carnetPreferences.prefs.getBoolean("notificationsDeniedAfterCarnet", false)
    }

    fun refreshObdStatus() {
        _isObdConnected.value = obd2Service.isStreamReady()
    }

    /** Change le véhicule actif puis charge ses données. */
    fun selectVehicle(id: String) {
        // The selection is set before loading, so observers see the new id while its data is still
        // loading.
        _selectedId.value = id
        loadData(id)
    }
}
