/*
 * Holds the home screen's state as private or internal mutable flows, each exposed as a read-only
 * StateFlow, often under a public name that differs from its backing field. Construction seeds
 * values from preferences and the auth repository. When a user id exists, it launches per-user
 * loaders and a scan-status collector in viewModelScope. An OBD profile collector and an OBD
 * status read run in every case. Afterwards the screen drives changes through selectVehicle, which
 * records the selection and then calls loadData, and through refresh and dismiss methods that
 * re-read or write preferences and services.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.background.SuspendLambdaBranch
import app.camera.ImageAdapter
import app.maintenance.Obd2LiveData
import app.maintenance.ObdConnection
import app.maintenance.StatusHolder
import app.repository.AuthRepository
import app.repository.MaintenanceRepository
import app.repository.ScanService
import app.repository.UserRepository
import app.storage.CarnetPrefs
import app.storage.HomeFirstActionPrefs
import app.work.SuspendAction
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.data.model.SubscriptionTier
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Every state lives in a mutable flow written by the view model and its loaders and collectors
 * (app.home, SuspendAction), and is exposed to the screen as a read-only StateFlow.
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

    /**
     * Seeded from the "show_first_action_card" preference with false as default, so a missing key
     * hides the card; dismissFirstActionCard keeps the stored value and this flow in step.
     */
    private val _showFirstActionCard = MutableStateFlow(homeFirstActionPreferences.prefs.getBoolean("show_first_action_card", false))
    val noticeVisible: StateFlow<Boolean> = _showFirstActionCard.asStateFlow()

    @JvmField internal val countState = MutableStateFlow(0)
    val count: StateFlow<Int> = countState.asStateFlow()

    @JvmField internal val itemsState = MutableStateFlow<List<Any>>(emptyList())
    val items = itemsState.asStateFlow()

    // Véhicules de l'utilisateur
    @JvmField internal val historyState = MutableStateFlow<List<VehicleModel>>(emptyList())
    val vehicles: StateFlow<List<VehicleModel>> = historyState.asStateFlow()

    /**
     * True at construction exactly when getUserId() returns non-null; the init block sets it false
     * again on the null path.
     */
    @JvmField internal val isLoggedInState = MutableStateFlow(authRepository.getUserId() != null)
    val isLoggedIn: StateFlow<Boolean> = isLoggedInState.asStateFlow()

    // Message d'erreur du chargement des véhicules.
    @JvmField internal val pendingActionState = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = pendingActionState.asStateFlow()

    @JvmField internal val selectedIdState = MutableStateFlow<String?>(null)
    val selectedVehicleId: StateFlow<String?> = selectedIdState.asStateFlow()

    // Dernières données OBD en direct.
    @JvmField internal val errorMessageState = MutableStateFlow<Obd2LiveData?>(null)
    val scanHistory: StateFlow<Obd2LiveData?> = errorMessageState.asStateFlow()

    // Session OBD active.
    @JvmField internal val isObdConnectedState = MutableStateFlow(false)
    val lastScanResult: StateFlow<Boolean> = isObdConnectedState.asStateFlow()

    // Codes défaut du dernier scan.
    @JvmField internal val carsState = MutableStateFlow<List<Any>>(emptyList())
    val cars = carsState.asStateFlow()

    @JvmField internal val subscriptionTierState = MutableStateFlow(SubscriptionTier.FREE)
    val subscriptionTier: StateFlow<SubscriptionTier> = subscriptionTierState.asStateFlow()

    /**
     * Read once here from isGuestSession(); it changes later only through refreshPreferences.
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

    // Prochaine vidange du véhicule choisi et présence d'entretiens notés (SuspendAction 4).
    @JvmField internal val nextOilChangeText = MutableStateFlow<String?>(null)
    @JvmField internal val hasMaintenanceRecords = MutableStateFlow(false)

    // La carte « Entretien » de l'accueil lit la prochaine vidange sous ce nom.
    val maintenanceMessage: StateFlow<String?> = nextOilChangeText

    // Lus par l'accueil ; rien ne les alimente encore.
    val showMaintenanceAlert: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()
    val showAddVehiclePrompt: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()
    val assessmentDismissed: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()
    val notificationCount: StateFlow<Int> = MutableStateFlow(0).asStateFlow()
    val quickStats: StateFlow<List<Pair<String, String>>> = MutableStateFlow(emptyList<Pair<String, String>>()).asStateFlow()
    val vehicleHealth: StateFlow<Int?> = MutableStateFlow<Int?>(null).asStateFlow()

    /**
     * Exposes the same AuthRepository instance under another name, not a separate session object.
     */
    val session: AuthRepository get() = authRepository

    init {
        // Per-user loaders start only when a user id exists; loadUser is also skipped for local
        // guests.
        authRepository.getUserId()?.let { uid ->
            if (!authRepository.isLocalGuest()) {
                // Each launch runs on its own in viewModelScope and is cancelled with it; the
                // launch order does not fix which loader finishes first. For a local guest only
                // the mode 1 loader of HomeLoader starts.
                viewModelScope.launch(block = HomeLoader(this@HomeViewModel, uid, null, 0))
            }
            viewModelScope.launch(block = HomeLoader(this@HomeViewModel, uid, null, 1))
            viewModelScope.launch(block = SuspendLambdaBranch(this@HomeViewModel, uid, null, 18) as suspend CoroutineScope.() -> Unit)
            // This scan-status collector starts only for a signed-in user id, while the profile
            // collector below starts in every case.
            viewModelScope.launch { StateObserverLambda(this@HomeViewModel, 0).run() }
        } ?: run {
            isLoggedInState.value = false
        }
        viewModelScope.launch { StateObserverLambda(this@HomeViewModel, 1).run() }
        // Runs synchronously at the end of construction, so the OBD flag reflects isStreamReady()
        // at that moment; later changes appear only when the screen calls refreshObdStatus again.
        refreshObdStatus()
    }

    fun dismissFirstActionCard() {
        // The preference is written before the flow so that a new view model built later also
        // starts with the card hidden.
        homeFirstActionPreferences.prefs.edit().putBoolean("show_first_action_card", false).apply()
        _showFirstActionCard.value = false
    }

    /**
     * Each call starts a new coroutine and keeps no handle to earlier ones, so overlapping calls
     * run side by side; selectVehicle passes the vehicle id here as uid.
     */
    fun loadData(uid: String?) {
        viewModelScope.launch { SuspendAction(4, null, this@HomeViewModel, uid).invoke(this) }
    }

    /**
     * Both values are otherwise fixed at construction, so this re-reads them after the guest state
     * or the carnet preference may have changed.
     */
    fun refreshPreferences() {
        _isEmailVerified.value = authRepository.isGuestSession()
        _notificationsDenied.value = carnetPreferences.prefs.getBoolean("notificationsDeniedAfterCarnet", false)
    }

    fun refreshObdStatus() {
        // Takes a one-time snapshot of isStreamReady(); nothing here observes the connection
        // continuously.
        isObdConnectedState.value = obd2Service.isStreamReady()
    }

    /** Change le véhicule actif puis charge ses données. */
    fun selectVehicle(id: String) {
        // The selection is published before the load starts, so observers see the new vehicle id
        // while its data is still loading.
        selectedIdState.value = id
        loadData(id)
    }
}
