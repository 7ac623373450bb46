/*
 * Produces an AiResponse for a diagnostic request. When the local DtcRepository's confidence for
 * the code is above 0.8, the answer is built from the repository; otherwise the analyzeDtcReport
 * callable function is called with the request's DTC codes. Without internet, the request is
 * appended to a JSON list in shared preferences and a placeholder response is returned. A network
 * callback registered at construction launches flushPendingRequests on an IO scope whenever a
 * network becomes available, and a Mutex serializes those flushes. analyzeByLabel runs a free-text
 * label through the same buildReport path.
 */
package app.maintenance

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ai.toPayloadMap
import app.repository.AppSettingsRepository
import com.nordedex.congo.R
import com.nordedex.congo.service.GeminiQuotaExceededException
import com.nordedex.congo.service.ai.AiAnalysisRequest
import com.nordedex.congo.service.ai.DtcAnalysisResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

/**
 * GeminiReportService — appels à la Cloud Function analyzeDtcReport.
 */
class GeminiReportService(
    private val context: Context,
    firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions,
    private val ragServiceLazy: dagger.Lazy<DtcRepository>,
    appConfigRepository: AppSettingsRepository,
) {
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()
    private val gson = Gson()
    /**
     * Holds the offline queue under the key pending_gemini_requests, which requestReport and
     * flushPendingRequests both read and rewrite.
     */
    private val prefs = context.getSharedPreferences("nordedex_prefs", Context.MODE_PRIVATE)
    /**
     * SupervisorJob keeps one failed flush coroutine from cancelling the scope, so later network
     * callbacks can still launch flushes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * onAvailable can fire for several networks in a row; without this lock two flushes could read
     * and clear the same queue concurrently.
     */
    private val flushMutex = Mutex()

    init {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Only the INTERNET capability is requested, so onAvailable fires for each matching
        // network as it becomes available.
        cm.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                scope.launch { flushMutex.withLock { flushPendingRequests() } }
            }
        })
    }

    // ───────────────────────────────────────────────────────────────────────
    // AiRequest → AiResponse
    // ───────────────────────────────────────────────────────────────────────
    suspend fun buildReport(request: AiRequest): AiResponse {
        // Sonde la disponibilité de Gemini Nano ; le résultat ne change pas le routage.
        isGeminiNanoAvailable()
        // Without a single code there is nothing to look up locally, so the request goes straight
        // to the remote-or-queue path.
        val dtcCode = request.dtcCode ?: return requestReport(request)
        // Confidence is checked before the full entry is fetched, and the comparison is strict:
        // 0.8 goes remote, while 0.81 is answered locally.
        val local = ragServiceLazy.get().lookupConfidence(dtcCode)
        return if (local > 0.8f) {
            val dtc = ragServiceLazy.get().lookupDtc(dtcCode)
            // Every cause gets the same probability from confidenceScore, truncated by toInt:
            // 0.876 gives 87. Urgency is 30_jours at 0.85 or above, so a local answer between 0.8
            // and 0.85 gets prochain_entretien. A null brand or model leaves an empty word in the
            // search string.
            AiResponse(
                diagnostic = dtc.diagnosis,
                causes = dtc.causes.map { cause ->
                    AiCause(
                        description = cause,
                        probabilite = (dtc.confidenceScore * 100).toInt().coerceIn(0, 100),
                        contexte_congo = "Basé sur la base locale Atelier Nova",
                    )
                },
                urgence = if (dtc.confidenceScore >= 0.85f) {
                    "30_jours"
                } else {
                    "prochain_entretien"
                },
                googleSearch = "${dtc.vehicleBrand ?: ""} ${dtc.vehicleModel ?: ""} ${dtc.dtcCode} reparation",
                produitRecommande = "Diagnostic atelier + consommables adaptés",
            )
        } else {
            requestReport(request)
        }
    }

    private suspend fun requestReport(request: AiRequest?): AiResponse {
        // When offline, the request is queued for the flush and a placeholder response is returned
        // instead of an error.
        return if (isOnline()) {
            analyzeWithRag(request!!, "")
        } else {
            // A missing or unreadable queue reads as empty; the request is wrapped in a UidLookup,
            // appended, and the whole list is rewritten with apply(), which writes asynchronously.
            val queued = prefs.getString("pending_gemini_requests", null)?.let(::readPending).orEmpty()
            prefs.edit().putString("pending_gemini_requests", gson.toJson(queued + UidLookup(request))).apply()
            AiResponse(
                diagnostic = "Rapport IA en attente — sera généré à la reconnexion",
                urgence = "prochain_entretien",
            )
        }
    }

    /**
     * Only the active network's declared INTERNET capability is checked, not whether the
     * connection has been validated.
     */
    private fun isOnline(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Looks up the class by name through reflection and invokes the first public method named
     * isAvailable or getAvailability with no arguments. A Boolean result is returned as is, and an
     * Int counts as available when it is positive. Any other result, or any exception (missing
     * class, null service, wrong argument count), yields false.
     */
    private fun isGeminiNanoAvailable(): Boolean {
        return try {
            val aiManagerClass = Class.forName("android.app.ai.AIManager")
            val service = context.getSystemService(aiManagerClass)
            val method = aiManagerClass.methods.firstOrNull {
                it.name == "isAvailable" || it.name == "getAvailability"
            }
            when (val result = method?.invoke(service)) {
                is Boolean -> result
                is Int -> result > 0
                else -> false
            }
        } catch (e: Exception) {
            false
        }
    }


    // ───────────────────────────────────────────────────────────────────────
    // Appel réseau avec ragContext + maturityLevel
    // ───────────────────────────────────────────────────────────────────────
    suspend fun analyzeWithRag(request: AiRequest, ragContext: String): AiResponse {
        // Only the DTC codes carry data; the vehicle fields are sent as empty strings or zeros. A
        // non-empty dtcCodes wins; otherwise the single dtcCode is used, otherwise an empty list.
        val aiReq = AiAnalysisRequest(
            dtcCodes = request.dtcCodes.ifEmpty { listOfNotNull(request.dtcCode) },
            vehicleBrand = "", vehicleModel = "", vehicleYear = 0,
            mileage = 0, transmissionType = "",
            maintenanceHistory = emptyList(), fuelType = "",
            vehicleVin = null,
        )
        // runCatching also catches the error() calls below, so they leave through the same rethrow
        // branch.
        return runCatching {
            val response = functions
                .getHttpsCallable("analyzeDtcReport")
                .call(
                    mapOf(
                        "request" to aiReq.toPayloadMap(),
                        "ragContext" to ragContext,
                        "maturityLevel" to 1,
                    )
                )
                .await()
            // The callable's untyped Map is round-tripped through JSON so that Gson can map it
            // onto DtcAnalysisResult; a non-map result fails here.
            val data = response.data as? Map<*, *> ?: error("analyzeDtcReport: réponse vide")
            val parsed = gson.fromJson(gson.toJson(data), DtcAnalysisResult::class.java)
                ?: error("analyzeDtcReport: parsing échoué")
            parsed.buildAiSummary()
        }.getOrElse { e ->
            if (e is FirebaseFunctionsException &&
                e.code == FirebaseFunctionsException.Code.RESOURCE_EXHAUSTED
            ) {
                // A RESOURCE_EXHAUSTED status becomes GeminiQuotaExceededException, so callers can
                // tell quota limits apart from other failures. Every other error, including
                // cancellation, is rethrown unchanged.
                throw GeminiQuotaExceededException()
            }
            throw e
        }
    }

    // ───────────────────────────────────────────────────────────────────────
    // Analyse via label libre
    // ───────────────────────────────────────────────────────────────────────
    suspend fun analyzeByLabel(label: String): String {
        // The label serves as both the single code and the code list, so it passes through the
        // local-confidence lookup like a DTC. Offline, the placeholder diagnostic text is
        // returned.
        val response = buildReport(
            AiRequest(
                type = AiRequestType.SIMPLE_QUERY,
                dtcCode = label,
                dtcCodes = listOf(label),
            )
        )
        return response.diagnostic
    }

    /** The queued requests of [json]; unreadable JSON counts as an empty queue. */
    private fun readPending(json: String): List<UidLookup> = runCatching {
        // The TypeToken gives Gson the List<UidLookup> element type; without it the entries would
        // deserialize as generic maps.
        val type = com.google.gson.reflect.TypeToken
            .getParameterized(List::class.java, UidLookup::class.java).type
        gson.fromJson<List<UidLookup>>(json, type) ?: emptyList()
    }.getOrDefault(emptyList())

    internal suspend fun flushPendingRequests() {
        // Returns without a notification when offline, when the key is absent, or when the queue
        // is empty or unreadable.
        if (!isOnline()) return
        val json = prefs.getString("pending_gemini_requests", null) ?: return
        val pending = readPending(json)
        if (pending.isEmpty()) return

        // Each entry's failure is caught on its own. The queue is cleared first, and failed
        // entries are put back in it.
        prefs.edit().remove("pending_gemini_requests").apply()
        // requestReport re-queues the entry itself if connectivity drops mid-flush. Entries that
        // throw, such as a quota error, are appended by onFailure to whatever is already queued.
        pending.forEach { entry ->
            runCatching {
                requestReport(entry.request)
            }.onFailure {
                val queued = prefs.getString("pending_gemini_requests", null)?.let(::readPending).orEmpty()
                prefs.edit().putString("pending_gemini_requests", gson.toJson(queued + entry)).apply()
            }
        }
        // The channel is created on every flush; creating a channel with an existing id only
        // updates its name.
        val nm = context.getSystemService(NotificationManager::class.java)
        val channelId = "gemini_reports"
        nm.createNotificationChannel(
            NotificationChannel(
                channelId,
                "Rapports IA",
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.nordedex_brand_red))
            .setContentTitle("Rapport IA prêt")
            .setContentText("Les rapports IA en attente ont été générés.")
            .setAutoCancel(true)
            .build()
        // The current time truncated to Int serves as the id, so each flush posts a separate
        // notification instead of replacing the previous one.
        nm.notify(System.currentTimeMillis().toInt(), notification)
    }
}
