/*
 * Holds the buying-assessment form and the shown assessment as StateFlows for the UI, and the
 * private form flows change only through the setters. With a signed-in user, construction starts
 * observing the subscription tier, then refreshes it and loads history through
 * LoadAssessmentHistory. submitAssessment hands the work to GenerateAssessment, which receives
 * this instance. loadAssessment fills assessment from local storage or Firestore and hides expired
 * results.
 */
package app.buying

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.maintenance.PdfService
import app.repository.SubscriptionRepository
import app.data.dao.VehicleCatalog
import app.storage.BuyingAssessmentRepository
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.IntelligenceGson
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.sanitized
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.Date

class BuyingAssessmentViewModel(
    internal val context: Context,
    internal val functions: FirebaseFunctions,
    internal val firestore: FirebaseFirestore,
    private val auth: FirebaseAuth,
    internal val subscriptionRepository: SubscriptionRepository,
    internal val pdfService: PdfService,
    internal val vehicleDataService: VehicleCatalog,
    internal val localStore: BuyingAssessmentRepository,
) : ViewModel() {

    /**
     * Text inputs start empty and are stored as given, without trimming or validation.
     */
    private val _brandQuery = MutableStateFlow("")
    val brandQuery: StateFlow<String> = _brandQuery.asStateFlow()
    private val _modelQuery = MutableStateFlow("")
    val modelQuery: StateFlow<String> = _modelQuery.asStateFlow()
    private val _yearQuery = MutableStateFlow("")
    val yearQuery: StateFlow<String> = _yearQuery.asStateFlow()
    private val _mileageQuery = MutableStateFlow("")
    val mileageQuery: StateFlow<String> = _mileageQuery.asStateFlow()
    private val _engineQuery = MutableStateFlow("")
    val engineQuery: StateFlow<String> = _engineQuery.asStateFlow()
    /**
     * Choice fields start on preset values instead of empty; city holds a code, which
     * BuyingViewModelHandler derives from a label.
     */
    private val _fuelType = MutableStateFlow("Essence")
    val fuelType: StateFlow<String> = _fuelType.asStateFlow()
    private val _transmission = MutableStateFlow("automatique")
    val transmission: StateFlow<String> = _transmission.asStateFlow()
    private val _city = MutableStateFlow("brazzaville")
    val city: StateFlow<String> = _city.asStateFlow()
    private val _frequency = MutableStateFlow("daily")
    val frequency: StateFlow<String> = _frequency.asStateFlow()
    private val _drivingStyle = MutableStateFlow("mixed")
    val drivingStyle: StateFlow<String> = _drivingStyle.asStateFlow()
    private val _notes = MutableStateFlow("")
    val notes: StateFlow<String> = _notes.asStateFlow()
    /**
     * These are internal, so same-module code holding this instance, such as the helpers launched
     * below, can write them.
     */
    internal val _tier = MutableStateFlow(SubscriptionTier.FREE)
    val tier: StateFlow<SubscriptionTier> = _tier.asStateFlow()
    internal val _locale = MutableStateFlow(DEFAULT_LOCALE)
    val locale = _locale.asStateFlow()
    internal val _currency = MutableStateFlow<List<BuyingAssessmentModel>>(emptyList())
    val currency: StateFlow<List<BuyingAssessmentModel>> = _currency.asStateFlow()
    /**
     * Null before any load and after a missing, expired or failed read.
     */
    private val _assessment = MutableStateFlow<BuyingAssessmentModel?>(null)
    val assessment: StateFlow<BuyingAssessmentModel?> = _assessment.asStateFlow()
    internal val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Reads the local count when collection starts, and the value is 0 until then. The upstream
     * stops two seconds after the last subscriber leaves, so a later subscriber causes a fresh
     * read.
     */
    val assessmentState: StateFlow<Int> = flow {
        emit(localStore.count())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), 0)

    init {
        // Without a non-blank uid nothing starts: tier stays FREE and no history loads.
        val uid = auth.currentUser?.uid
        if (uid != null && !uid.isBlank()) {
            // This collector is set up only here, so refreshForCurrentUser never adds a second
            // one.
            viewModelScope.launch {
                // Rafraîchir l'abonnement utilisateur
                subscriptionRepository.observeTier(uid).collect { _tier.value = it }
            }
            refreshForCurrentUser()
        }
    }

    /**
     * The refresh and the history load run as separate coroutines with no fixed order between
     * them; with no user nothing happens.
     */
    fun refreshForCurrentUser() {
        auth.currentUser?.uid?.let { uid ->
            viewModelScope.launch { subscriptionRepository.refresh(uid) }
            viewModelScope.launch { LoadAssessmentHistory(this@BuyingAssessmentViewModel, uid).run() }
        }
    }

    /** Lance la génération de l'analyse d'achat à partir du formulaire ; l'état suit dans [locale]. */
    fun submitAssessment() {
        viewModelScope.launch { GenerateAssessment(this@BuyingAssessmentViewModel).run() }
    }

    /**
     * Serializes raw to JSON and back into BuyingAssessmentModel, so a value with matching keys,
     * such as a map, fills the model. A null result becomes a default model, and sanitized applies
     * either way.
     */
    internal fun parseAssessment(raw: Any?): BuyingAssessmentModel {
        val gson = IntelligenceGson.instance
        val model = gson.fromJson(gson.toJson(raw), BuyingAssessmentModel::class.java)
        return (model ?: BuyingAssessmentModel()).sanitized()
    }

    /**
     * Returns nothing; the outcome is written to assessment.
     */
    suspend fun loadAssessment(assessmentId: String) {
        // Les identifiants prefixes par "local_" sont lus depuis le stockage local.
        if (assessmentId.startsWith("local_")) {
            // A failed local read is logged, then treated like a missing record.
            val localResult = kotlin.runCatching { localStore.findById(assessmentId) }
            localResult.exceptionOrNull()?.let { Log.w("BUYING", "lecture locale $assessmentId echouee", it) }
            val local = localResult.getOrNull()?.sanitized()
            // An expiresAt one hour ago makes before(now) true, so nothing is shown; a null
            // expiresAt counts as not expired.
            val expired = local?.expiresAt?.toDate()?.before(Date()) == true
            _assessment.value = if (expired) null else local
            return
        }

        // A missing document gives null from toObject, so assessment ends null, as it does on
        // failure.
        val result = runCatching {
            firestore.collection("ad_buying_assessments")
                .document(assessmentId)
                .get()
                .await()
                .toObject(BuyingAssessmentModel::class.java)
        }
        result.onSuccess {
            val model = it?.sanitized()
            // Un resultat dont la date est depassee n'est pas affiche.
            val expired = model?.expiresAt?.toDate()?.before(java.util.Date()) == true
            _assessment.value = if (expired) null else model
            Log.d("BUYING", "assessment $assessmentId charge=${model != null} expire=$expired")
        }.onFailure { error ->
            Log.w("BUYING", "lecture Firestore $assessmentId echouee", error)
            _assessment.value = null
        }
    }

    fun setCity(v: String) {
        _city.value = v
    }

    fun setBrandQuery(v: String) {
        _brandQuery.value = v
    }

    fun setDrivingStyle(v: String) {
        _drivingStyle.value = v
    }

    fun setFrequency(v: String) {
        _frequency.value = v
    }

    fun setModelQuery(v: String) {
        _modelQuery.value = v
    }

    /**
     * Stores the value unchecked; the digit and length filter is applied by BuyingViewModelHandler
     * kind 1, not here.
     */
    fun setYearQuery(v: String) {
        _yearQuery.value = v
    }

    fun setMileageQuery(v: String) {
        _mileageQuery.value = v
    }

    fun setEngineQuery(v: String) {
        _engineQuery.value = v
    }

    fun setFuelType(v: String) {
        _fuelType.value = v
    }

    fun setTransmission(v: String) {
        _transmission.value = v
    }

    fun setNotes(v: String) {
        _notes.value = v
    }
}
