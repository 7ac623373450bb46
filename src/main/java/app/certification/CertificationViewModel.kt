package app.certification

import androidx.lifecycle.ViewModel
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await
import org.json.JSONObject

class CertificationViewModel : ViewModel() {

    val mutableState = MutableStateFlow<ChannelStats>(InitialCertificationState)
    val state = mutableState.asStateFlow()

    /**
     * Fetch a fresh App Check token. Returns empty string if it cannot be obtained.
     */
    suspend fun fetchAppCheckToken(): String = try {
        // Passing true forces a new token instead of a cached one. Any failure yields an empty
        // string, so callers never see the exception.
        FirebaseAppCheck.getInstance().getAppCheckToken(true).await().token
    } catch (e: Exception) {
        // App Check unavailable — return empty token
        ""
    }

    companion object {

        /**
         * Bridge a certification report via the bridgeCertificationToNordedex Cloud Function.
         *
         * Flow:
         * 1. Fetch a fresh App Check token
         * 2. Call bridgeCertificationToNordedex with the report ID + HMAC token + user UID
         * 3. Return IngestResult built from the function's response
         */
        @JvmStatic
        suspend fun certifyViaBridge(
            viewModel: CertificationViewModel,
            certificationReportId: String,
            hmacToken: String,
            userUid: String,
        ): IngestResult {
            // Fetch App Check token (best-effort)
            val appCheckToken = viewModel.fetchAppCheckToken()

            // The region is fixed, so the callable must be deployed in us-central1.
            val functions = FirebaseFunctions.getInstance("us-central1")
            val payload = JSONObject().apply {
                put("certificationReportId", certificationReportId)
                put("hmacToken", hmacToken)
                put("userUid", userUid)
            }
            val result = functions
                .getHttpsCallable("bridgeCertificationToNordedex")
                .call(payload)
                .await()

            // A null or non-map response throws; a map is accepted without checking its key or
            // value types.
            @Suppress("UNCHECKED_CAST")
            val data = result.data as? Map<String, Any?>
                ?: throw Exception("Réponse vide du bridge")

            // Absent or wrongly typed fields fall back to false, null or empty rather than
            // failing.
            return IngestResult(
                success = data["success"] as? Boolean ?: false,
                reportId = data["reportId"] as? String,
                existing = data["existing"] as? Boolean ?: false,
                message = data["message"] as? String ?: "",
            )
        }
    }
}
