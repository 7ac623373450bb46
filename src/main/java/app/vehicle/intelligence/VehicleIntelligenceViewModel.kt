/*
 * Holds the vehicle-intelligence screen's state as StateFlows and starts the loads that fill them.
 * Private flows are exposed read-only through asStateFlow. The internal ones stay reachable from
 * this package, where RefreshAction, QueryHandler and LoadCoroutine receive this ViewModel and
 * launch in its viewModelScope. Construction starts IntelligenceTask, and load then resolves a
 * vehicle id and starts the vehicle and user loads. All of this work is cancelled with
 * viewModelScope when the ViewModel is cleared.
 */
package app.vehicle.intelligence

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AnnotationRepository
import app.repository.SubscriptionRepository
import app.repository.UserRepository
import app.repository.VehicleApi
import com.nordedex.congo.data.model.IntelligenceGson
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.VehicleIntelligenceModel
import com.nordedex.congo.data.model.VehicleModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class VehicleIntelligenceViewModel(
    private val context: Context,
    internal val functions: FirebaseFunctions,
    internal val subscriptionRepository: SubscriptionRepository,
    internal val annotationsRepository: AnnotationRepository,
    internal val firestore: FirebaseFirestore,
    gson: Gson,
    internal val userRepository: UserRepository,
    internal val vehicleRepository: VehicleApi
) : ViewModel() {

    /**
     * Starts as IntelligenceIdleState and is typed Any?, so readers must check which state object
     * they received.
     */
    internal val _uiState = MutableStateFlow<Any?>(IntelligenceIdleState)
    val uiState: StateFlow<Any?> = _uiState.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    internal val _tier = MutableStateFlow(SubscriptionTier.FREE)
    val tier: StateFlow<SubscriptionTier> = _tier.asStateFlow()

    private val _selectedIssue = MutableStateFlow<Any?>(null)
    val selectedIssue: StateFlow<Any?> = _selectedIssue.asStateFlow()

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _selectedTab = MutableStateFlow(0)
    val selectedTab: StateFlow<Int> = _selectedTab.asStateFlow()

    private val _monthlyAnnotationCount = MutableStateFlow(0)
    val monthlyAnnotationCount: StateFlow<Int> = _monthlyAnnotationCount.asStateFlow()

    private val _isOffline = MutableStateFlow(false)
    val isOffline: StateFlow<Boolean> = _isOffline.asStateFlow()

    private val _selectedPart = MutableStateFlow<Any?>(null)
    val selectedPart: StateFlow<Any?> = _selectedPart.asStateFlow()

    private val _selectedScan = MutableStateFlow<Any?>(null)
    val selectedScan: StateFlow<Any?> = _selectedScan.asStateFlow()

    /** Famille VIN du dernier rapport demandé. */
    internal val currentVinFamilyKey = MutableStateFlow<String?>(null)

    /** Annotations approuvées de la famille VIN suivie, écrites par [observeAnnotations]. */
    internal val annotations = MutableStateFlow<List<*>>(emptyList<Any>())

    /** Collecte en cours de [annotations], remplacée à chaque appel de [observeAnnotations]. */
    internal var annotationsJob: Job? = null

    /** Pays, zone et devise de l'utilisateur, lus par [loadUserRegion]. */
    internal val userRegion = MutableStateFlow<UserRegion?>(null)

    /** Véhicule analysé, lu par [loadVehicle]. */
    internal val vehicle = MutableStateFlow<VehicleModel?>(null)

    /** Où en est le retour communautaire de l'utilisateur. */
    val annotationStatus = MutableStateFlow(IntelligenceStatus.IDLE)

    /** Écran que l'analyse demande d'ouvrir (le diagnostic), pris en charge par l'écran. */
    val pendingRoute = MutableStateFlow<String?>(null)

    /**
     * Derived from _query and held as a StateFlow in viewModelScope; it reports oh.y_2.a until the
     * upstream emits.
     */
    val screenState = pi.o0_2.q(_query, pi.y_2(2, this, null))
        .stateIn(viewModelScope, pi.r0_2.a(2), oh.y_2.a)

    init {
        // Runs at construction, before any load call, and lives as long as viewModelScope.
        viewModelScope.launch(block = IntelligenceTask(this, null, 0))
    }

    /**
     * Checks only the active network. It returns false when there is no active network, when that
     * network's capabilities can't be read, or when it lacks the capability tested below.
     */
    internal fun isNetworkAvailable(): Boolean {
        val connectivityManager = this.context.getSystemService("connectivity") as ConnectivityManager
        val network = connectivityManager.activeNetwork
        if (network == null) return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        if (networkCapabilities == null) return false
        // 12 = NET_CAPABILITY_INTERNET
        return networkCapabilities.hasCapability(12)
    }

    /**
     * Turns loosely typed data, such as nested maps, into VehicleIntelligenceModel by writing it
     * to JSON and parsing it back with the same Gson instance. Null input gives null. An exception
     * in either step is logged as a warning and also gives null, so callers treat unreadable data
     * like missing data.
     */
    internal fun parseIntelligence(data: Any?): VehicleIntelligenceModel? {
        if (data == null) return null

        return runCatching {
            val jsonStr = IntelligenceGson.instance.toJson(data)
            IntelligenceGson.instance.fromJson(jsonStr, VehicleIntelligenceModel::class.java)
        }.onFailure { error ->
            Log.w("VehicleIntelligenceVM", "Intelligence illisible — régénération requise", error)
        }.getOrNull()
    }

    /**
     * Only reloads this month's annotation count; a repository exception propagates to the caller
     * and leaves the previous count in place.
     */
    internal suspend fun refreshIntelligence() {
        val count = this.annotationsRepository.countThisMonthAnnotations()
        this._monthlyAnnotationCount.value = count
    }

    /**
     * Loads the vehicle [vehicleId] (or, without one, the user's active vehicle) with its family's
     * notes (LoadCoroutine's two jobs), and the user's region.
     */
    fun load(vehicleId: String?) {
        // uid is read once, before either load starts, and is null when nobody is signed in.
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        viewModelScope.launch {
            // An explicit vehicleId wins. Otherwise a failed or empty lookup yields null, and the
            // coroutine returns without loading anything.
            val id = vehicleId ?: uid?.let { u ->
                runCatching { userRepository.getUser(u)?.activeVehicleId ?: vehicleRepository.deleteVehicle(u).firstOrNull()?.id }.getOrNull()
            } ?: return@launch
            LoadCoroutine.launchVehicleLoads(LoadCoroutine(id, this@VehicleIntelligenceViewModel, null), Unit)
        }
        // The user load starts at once without waiting for the id to resolve, and only when
        // someone is signed in.
        if (uid != null) LoadCoroutine.launchUserLoad(LoadCoroutine(this, uid, null), Unit)
    }

    /**
     * Reads the current tier snapshot. With the FREE default it returns 0; once _tier becomes PLUS
     * it returns 5.
     */
    fun quota(): Int {
        val tier = _tier.value
        return when (tier) {
            SubscriptionTier.FREE -> 0
            SubscriptionTier.PLUS -> 5
            SubscriptionTier.PREMIUM -> 20
        }
    }

    companion object {
        /** refreshIntelligence as the resume object LoadContinuation re-enters it. */
        @JvmStatic
        suspend fun refreshIntelligence(viewModel: VehicleIntelligenceViewModel) = viewModel.refreshIntelligence()
    }
}
