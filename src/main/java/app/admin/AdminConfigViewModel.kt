/*
 * Backs an admin screen by loading app settings from a repository and several Firestore
 * collections into read-only state flows, and by writing settings and partner flags back with an
 * audit record for each change. At creation, init starts a settings reload and, in parallel, six
 * loaders. Only the quota loader waits for that reload, because it needs kFreeReportsLimit. After
 * each write, the changed source is read again, so the flows show stored data rather than the
 * local edit. setConfigValue and save launch their own coroutines, raise _isLoading around the
 * work, and report the outcome as text in _error, which is the same flow as errorMessage.
 */
package app.admin

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.AiRouter
import app.location.CityRegistry
import app.location.CountryLookup
import app.repository.AppSettings
import app.repository.AppSettingsRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class AdminConfigViewModel(
    private val configRepository: AppSettingsRepository,
    val firestore: FirebaseFirestore,
    val auth: FirebaseAuth,
    val aiRouter: AiRouter
) : ViewModel() {

    /**
     * Callable client pinned to one region; loadCountryStats calls getCountryStats through it.
     */
    val functions: FirebaseFunctions = FirebaseFunctions.getInstance("us-central1")

    /**
     * Holds default AppSettings() until reloadConfig replaces it; save writes whatever this holds,
     * so an early save would store defaults.
     */
    private val _config = MutableStateFlow(AppSettings())
    val config = _config.asStateFlow()

    private val _countryStats = MutableStateFlow<List<CountryCount>>(emptyList())
    val countryStats = _countryStats.asStateFlow()

    /**
     * Fields are, in order, total users, users still under the free limit, and users with no free
     * or paid reports left, as filled in loadQuotaStatsAndUsers.
     */
    private val _quotaStats = MutableStateFlow(QuotaStats(0, 0, 0))
    val quotaStats = _quotaStats.asStateFlow()

    private val _users = MutableStateFlow<List<AdminUserSummary>>(emptyList())
    val users = _users.asStateFlow()

    private val _payments = MutableStateFlow<List<PaymentRecord>>(emptyList())
    val payments = _payments.asStateFlow()

    private val _partners = MutableStateFlow<List<AdPartner>>(emptyList())
    val partners = _partners.asStateFlow()

    private val _auditLog = MutableStateFlow<List<AuditEntry>>(emptyList())
    val auditLog = _auditLog.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _isReady = MutableStateFlow(true)
    val isReady = _isReady.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    /** Le message d'état de l'écran, écrit par les actions admin (AdminActionCoroutine). */
    val errorMessage: MutableStateFlow<String?> get() = _error

    // Assistant admin : fil des messages et envoi en cours
    val iaMessages = MutableStateFlow<List<ChatMessage2>>(emptyList())
    val isSaving = MutableStateFlow(false)

    // Product state
    private val _products = MutableStateFlow<List<com.roadvitals.data.model.AdProduct>>(emptyList())
    val products = _products.asStateFlow()

    private val _savingProduct = MutableStateFlow(false)
    val savingProduct = _savingProduct.asStateFlow()

    /**
     * Only the number of ad_products documents, set by loadProductCount.
     */
    private val _productCount = MutableStateFlow(0)
    val productCount = _productCount.asStateFlow()

    init {
        // The job is kept so the quota loader can join it and read the stored limit instead of the
        // default.
        val configJob = viewModelScope.launch { reloadConfig() }
        viewModelScope.launch {
            if (_isLoading.value) return@launch
            _isLoading.value = true
            try {
                // The loaders are independent, so they run concurrently; each
                // one swallows its own failure.
                listOf(
                    async { runCatching { loadCountryStats() } },
                    async { runCatching { configJob.join(); loadQuotaStatsAndUsers() } },
                    async { runCatching { loadAiAndPayments() } },
                    async { runCatching { loadPartners() } },
                    async { runCatching { loadAuditLog() } },
                    async { runCatching { loadProductCount() } }
                ).awaitAll()
            } catch (e: Exception) {
                // Every loader is wrapped in runCatching, so a failed query does not reach this
                // catch and simply leaves its flow at its initial empty value.
                _error.value = e.message
            } finally {
                // Cleared once all six loaders have finished, whether they succeeded or not.
                _isLoading.value = false
            }
        }
    }

    /**
     * Supplies the "before" value for setConfigValue's audit entry; for example, key "kAiModel"
     * returns config.kAiModel, and any key not listed returns the string "unknown".
     */
    private fun getConfigValue(config: AppSettings, key: String): Any {
        return when(key) {
            "kSyncPartnersEnabled" -> config.kSyncPartnersEnabled
            "kDigitalProductsEnabled" -> config.kDigitalProductsEnabled
            "kPaymentEnabled" -> config.kPaymentEnabled
            "kAiModel" -> config.kAiModel
            "kFreeReportsLimit" -> config.kFreeReportsLimit
            "kOtpEnabled" -> config.kOtpEnabled
            "kCreditPrice" -> config.kCreditPrice
            "kCreditBundle" -> config.kCreditBundle
            "kPaymentMode" -> config.kPaymentMode
            else -> "unknown"
        }
    }

    suspend fun reloadConfig() {
        // Clearing the cache first makes getSettings fetch fresh data instead of returning the
        // value from before a write.
        configRepository.clearCache()
        _config.update { configRepository.getSettings() }
    }

    suspend fun loadQuotaStatsAndUsers() {
        // The limit is read from _config at call time; the initial load waits for reloadConfig
        // first, so it uses the stored settings.
        val quota = _config.value.kFreeReportsLimit
        // Reads the whole ad_users collection in one query; both counts below come from this
        // single snapshot.
        val snap = firestore.collection("ad_users").get().await()
        // A missing geminiReportsUsed counts as 0. With quota 3: used 2 is free; used 3 with paid
        // 0 is exhausted; used 3 with paid 5 is neither. So free plus exhausted can be less than
        // the total.
        val free = snap.count {
            val used = it.getLong("geminiReportsUsed") ?: 0L
            used < quota
        }

        // Out of free quota = hit free quota AND no paid credits left
        val exhausted = snap.filter {
            val used = it.getLong("geminiReportsUsed") ?: 0L
            val paid = it.getLong("paidCreditsRemaining") ?: 0L
            used >= quota && paid <= 0L
        }

        // The user list holds only exhausted users, not every user.
        _users.update { _ ->
            exhausted.map {
                AdminUserSummary(
                    uid = it.id,
                    name = it.getString("displayName") ?: "—",
                    email = it.getString("email") ?: "—",
                    reportsUsed = it.getLong("geminiReportsUsed")?.toInt() ?: 0
                )
            }
        }
        _quotaStats.update { _ ->
            QuotaStats(
                snap.size(),
                free,
                exhausted.size
            )
        }
    }

    suspend fun loadAiAndPayments() {
        // Only the 50 newest payments by createdAt are loaded; Firestore leaves out documents that
        // lack the ordered field.
        val pData = firestore.collection("ad_payments")
            .orderBy("createdAt", com.google.firebase.firestore.Query.Direction.DESCENDING)
            .limit(50)
            .get().await()
        // A payment with no status becomes "pending" and so is counted by getPendingPaymentCount.
        _payments.update { _ ->
            pData.documents.map {
                PaymentRecord(
                    id = it.id,
                    userId = it.getString("userId") ?: "",
                    userName = it.getString("userName") ?: "—",
                    amount = it.getLong("amount")?.toInt() ?: 0,
                    method = it.getString("method") ?: "—",
                    status = it.getString("status") ?: "pending",
                    createdAt = it.getTimestamp("createdAt")
                )
            }
        }
    }

    /**
     * Counts only within the loaded list, so at most 50.
     */
    fun getPendingPaymentCount(): Int = _payments.value.count { it.status == "pending" }

    suspend fun loadPartners() {
        // Ordering by name leaves out partners without a name field; a missing isActive reads as
        // true, a missing isCertified as false.
        val pData = firestore.collection("ad_partners").orderBy("name").get().await()
        _partners.update { _ ->
            pData.documents.map {
                AdPartner(
                    id = it.id,
                    name = it.getString("name") ?: "—",
                    partnerType = it.getString("partnerType") ?: "garage",
                    city = it.getString("city") ?: "—",
                    phone = it.getString("phone") ?: "—",
                    isActive = it.getBoolean("isActive") ?: true,
                    isCertified = it.getBoolean("isCertified") ?: false
                )
            }
        }
    }

    /** Active ou désactive un partenaire (champ isActive de ad_partners). */
    suspend fun setPartnerEnabled(partnerId: String, enabled: Boolean) = setPartnerFlag(partnerId, enabled, 0)

    /** Accorde ou retire la certification d'un partenaire (champ isCertified). */
    suspend fun setPartnerRewarded(partnerId: String, enabled: Boolean) = setPartnerFlag(partnerId, enabled, 1)

    /**
     * Branch 0 writes isActive, any other isCertified (as PartnerFlagUpdateCoroutine does): audit
     * entry first, then the update, the reload and the message shown in _error.
     */
    private suspend fun setPartnerFlag(docId: String, enabled: Boolean, branch: Int) {
        val field = if (branch == 0) "isActive" else "isCertified"
        val action = if (branch == 0) "TOGGLE_PARTNER" else "CERTIFY_PARTNER"
        try {
            // The audit write comes first, so if it fails the update never runs. The recorded
            // before value is the negation of enabled, not a read of the stored field.
            logAdminAction(action, "ad_partners", docId, mapOf(field to !enabled), mapOf(field to enabled))
            // Firestore update fails when the document does not exist; that error ends up as the ❌
            // message.
            firestore.collection("ad_partners").document(docId).update(field, enabled).await()
            loadPartners()
            // Success text also goes through _error, so the screen reads one flow for both
            // outcomes.
            _error.value = if (branch == 0) "✅ Statut partenaire mis à jour" else "✅ Certification mise à jour"
        } catch (e: Exception) {
            _error.value = "❌ " + e.message
        }
    }

    suspend fun loadAuditLog() {
        // Only the 100 newest audit entries, ordered by the server timestamp written in
        // logAdminAction.
        val aData = firestore.collection("ad_admin_audit")
            .orderBy("timestamp", com.google.firebase.firestore.Query.Direction.DESCENDING)
            .limit(100)
            .get().await()
        _auditLog.update { _ ->
            aData.documents.map {
                AuditEntry(
                    id = it.id,
                    adminEmail = it.getString("adminEmail") ?: "—",
                    action = it.getString("action") ?: "—",
                    collection = it.getString("collection") ?: "—",
                    docId = it.getString("docId") ?: "—",
                    timestamp = it.getTimestamp("timestamp")
                )
            }
        }
    }

    suspend fun loadProductCount() {
        // Downloads every product document just to count them.
        val snap = firestore.collection("ad_products").get().await()
        _productCount.value = snap.documents.size
    }

    /**
     * Uses update, which needs ad_config/app_settings to exist already. The audit's before value
     * is read from _config after the write but before reloadConfig, so it still holds the old
     * setting; reversing those two steps would log the new value as before.
     */
    fun setConfigValue(value: Any, key: String) {
        viewModelScope.launch {
            try {
                _isLoading.value = true
                // Write individual doc
                firestore.collection("ad_config").document("app_settings")
                    .update(key, value).await()
                
                // Log action
                logAdminAction(
                    action = "set_config_value",
                    collection = "ad_config",
                    docId = "app_settings",
                    before = mapOf(key to getConfigValue(_config.value, key)),
                    after = mapOf(key to value)
                )
                
                // Refresh
                reloadConfig()
            } catch (e: Exception) {
                // The raw message is stored without the ❌ prefix that save and setPartnerFlag add.
                _error.value = e.message
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Enregistre toute la configuration affichée dans ad_config/app_settings (fusion, le document est
     * créé s'il manque, ce que setConfigValue ne fait pas), l'inscrit au journal d'audit puis la relit.
     */
    fun save() {
        viewModelScope.launch {
            try {
                _isLoading.value = true
                // Snapshot taken when the coroutine runs; edits made after this point are not part
                // of this save.
                val settings = _config.value
                // Merge overwrites the fields present in settings and keeps any other fields of
                // the document.
                firestore.collection("ad_config").document("app_settings").set(settings, SetOptions.merge()).await()
                // The audit entry has an empty before map and stores the whole configuration as
                // its toString text.
                logAdminAction("save_config", "ad_config", "app_settings", emptyMap(), mapOf("config" to settings.toString()))
                reloadConfig()
                _error.value = "✅ Configuration enregistrée"
            } catch (e: Exception) {
                _error.value = "❌ " + e.message
            } finally {
                _isLoading.value = false
            }
        }
    }

    suspend fun logAdminAction(action: String, collection: String, docId: String, before: Map<String, Any?>, after: Map<String, Any?>) {
        val auditRef = firestore.collection("ad_admin_audit")
        // With no signed-in user, uid and email are both recorded as "unknown".
        val payload = hashMapOf(
            "adminUid" to (auth.currentUser?.uid ?: "unknown"),
            "adminEmail" to (auth.currentUser?.email ?: "unknown"),
            "action" to action,
            "collection" to collection,
            "docId" to docId,
            "before" to before,
            "after" to after,
            "timestamp" to FieldValue.serverTimestamp()
        )
        auditRef.add(payload).await()
    }

    suspend fun loadCountryStats() {
        // Any failure in the call or the parsing is logged with Log.w and keeps the previous
        // country list.
        runCatching {
            // Per-country counts come from a callable; labels are resolved client-side.
            val res = functions.getHttpsCallable("getCountryStats").call().await()
            // A non-map result is a success with an empty list, which does replace the flow.
            val payload = res.data as? Map<*, *> ?: return@runCatching emptyList<CountryCount>()
            val raw = payload["countries"] as? List<*> ?: emptyList<Any?>()
            raw.mapNotNull { entry ->
                val m = entry as? Map<*, *> ?: return@mapNotNull null
                // Entries that are not maps, or have no string code, are dropped rather than
                // shown.
                val code = m["code"] as? String ?: return@mapNotNull null
                // When CountryLookup.countryLabel returns "—", the label comes from
                // CityRegistry.findCountry instead.
                val label = CountryLookup.countryLabel(code)
                    .takeIf { it != "—" }
                    ?: CityRegistry.findCountry(code).label
                // Accepting any Number covers integer or floating values from the callable; a
                // missing count gives 0, and 3.0 becomes 3.
                val count = (m["count"] as? Number)?.toInt() ?: 0
                CountryCount(code = code, label = label, count = count)
            }
        }.onSuccess { _countryStats.value = it }
            .onFailure { Log.w("AdminConfigVM", "countryStats", it) }
    }

}
