/*
 * Reads the Firestore document ad_config/app_settings into AppSettings and keeps it in memory, so
 * later reads skip the network. loadSettings returns the cached success when there is one;
 * otherwise it fetches the document and caches only a successful parse. refresh drops the cache
 * first to force a new read. getSettings turns any failure into AppSettings() defaults.
 */
package app.repository

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.tasks.await

class AppSettingsRepository(private val firestore: FirebaseFirestore) {
    /**
     * Exposed to callers; the SupervisorJob keeps one failed child from cancelling its siblings.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var cachedSettings: AppSettings? = null

    /** Oublie les réglages gardés, pour que la prochaine lecture relise ad_config/app_settings. */
    fun clearCache() {
        cachedSettings = null
    }

    /** Relit ad_config/app_settings au lancement de l'application : oublie les réglages gardés puis les recharge. */
    suspend fun refresh() {
        clearCache()
        loadSettings()
    }

    /** Loads ad_config/app_settings once and caches it; missing fields fall back to defaults. */
    suspend fun loadSettings(): AppResult {
        cachedSettings?.let { return SettingsSuccess(it) }
        return try {
            val doc = firestore.collection("ad_config").document("app_settings").get().await()
            // A missing document returns SettingsFailed(null) without caching, so the next call
            // reads the document again.
            if (!doc.exists()) return SettingsFailed(null)
            val settings = AppSettings(
                kAiModel = doc.getString("kAiModel") ?: "gemini-1.5-flash",
                kFreeReportsLimit = doc.getLong("kFreeReportsLimit")?.toInt() ?: 5,
                kCreditPrice = doc.getLong("kCreditPrice")?.toInt() ?: 500,
                kCreditBundle = doc.getLong("kCreditBundle")?.toInt() ?: 10,
                kPaymentMode = doc.getString("kPaymentMode") ?: "manual",
                kPaymentEnabled = doc.getBoolean("kPaymentEnabled") ?: false,
                kOtpEnabled = doc.getBoolean("kOtpEnabled") ?: false,
                kDigitalProductsEnabled = doc.getBoolean("kDigitalProductsEnabled") ?: false,
                kSyncPartnersEnabled = doc.getBoolean("kSyncPartnersEnabled") ?: true
            )
            cachedSettings = settings
            SettingsSuccess(settings)
        } catch (e: Exception) {
            SettingsFailed(e)
        }
    }

    /**
     * On failure this uses the AppSettings() constructor defaults, not the per-field fallbacks in
     * loadSettings.
     */
    suspend fun getSettings(): AppSettings = when (val r = loadSettings()) {
        is SettingsSuccess -> r.settings
        is SettingsFailed -> AppSettings()
    }
}
