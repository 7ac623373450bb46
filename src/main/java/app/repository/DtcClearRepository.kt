package app.repository

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

/**
 * DtcClearRepository: wraps the DTC clear credit callables (consume, quota status, refund)
 * and writes clear attempts to the ad_dtc_clear_logs collection.
 * Failures are logged and mapped to fallback results instead of being thrown.
 */
class DtcClearRepository(
    private val auth: FirebaseAuth,
    private val firestore: FirebaseFirestore,
) {
    /**
     * Callables are resolved in the us-central1 region, so functions deployed in another region
     * will not be found.
     */
    private val functions = com.google.firebase.functions.FirebaseFunctions.getInstance("us-central1")

    /** Asks the server to consume one clear credit and reports whether the clear is allowed. */
    suspend fun consumeDtcClearCredit(): AccessDecision = try {
        val result = functions.getHttpsCallable("consumeDtcClearCredit").call().await()
        // A payload that is not a map counts as a failed consume, not as a denial.
        val data = result.data as? Map<*, *>
        if (data == null) {
            ConsumeFailed(null)
        } else {
            val quota = parseQuotaStatus(data)
            // A missing or non-boolean "allowed" field is treated as denied.
            val allowed = data["allowed"] as? Boolean ?: false
            if (allowed) {
                AllowedState(quota)
            } else {
                val reason = data["reason"] as? String ?: "unknown"
                DeniedAccess(reason, quota)
            }
        }
    } catch (e: Throwable) {
        // Every error, network failures included, becomes ConsumeFailed carrying only its message.
        Log.w(TAG, "consumeDtcClearCredit failed", e)
        ConsumeFailed(e.message)
    }

    /** Reads the current clear quota without consuming a credit; falls back to a default quota on failure. */
    suspend fun getDtcClearQuotaStatus(): ClearQuota = try {
        val result = functions.getHttpsCallable("getDtcClearQuotaStatus").call().await()
        parseQuotaStatus(result.data)
    } catch (e: Throwable) {
        Log.w(TAG, "getDtcClearQuotaStatus failed", e)
        // Callers get the same default quota on failure as on an empty response, so the two cannot
        // be told apart.
        ClearQuota()
    }

    /** Writes a clear attempt to ad_dtc_clear_logs; skipped for signed-out and anonymous users.
     *  The VIN field is always written as null. */
    suspend fun logAttempt(
        vehicleId: String?,
        codesBefore: List<String>,
        codesAfter: List<String>,
        outcome: String,
        negativeCode: String?,
        ecuRawResponse: String?,
    ) {
        val uid = auth.currentUser?.uid ?: return
        // Anonymous users are skipped, as are signed-out users on the line above.
        if (auth.currentUser?.isAnonymous == true) return
        try {
            // For example, 5 codes before and 2 after give 3; more codes after than before gives
            // 0.
            val cleared = (codesBefore.size - codesAfter.size).coerceAtLeast(0)
            firestore.collection("ad_dtc_clear_logs").add(
                mapOf(
                    "userId" to uid,
                    "vehicleId" to vehicleId,
                    "vin" to null,
                    "codesBefore" to codesBefore,
                    "codesAfter" to codesAfter,
                    "clearedCount" to cleared,
                    "outcome" to outcome,
                    "negativeCode" to negativeCode,
                    "ecuRawResponse" to ecuRawResponse?.take(500), // truncated to 500 characters
                    "source" to "nordedex_app",
                    "createdAt" to FieldValue.serverTimestamp(),
                )
            ).await()
        } catch (e: Throwable) {
            // A failed log write is only logged, so it never interrupts the clear flow.
            Log.w(TAG, "logAttempt failed", e)
        }
    }

    /** Asks the server to refund a previously consumed clear credit. */
    suspend fun refundDtcClearCredit() {
        try {
            // The callable's result is ignored; a failed refund is only logged.
            functions.getHttpsCallable("refundDtcClearCredit").call().await()
        } catch (e: Throwable) {
            Log.w(TAG, "refundDtcClearCredit failed", e)
        }
    }

    companion object {
        private const val TAG = "DtcClearRepository"

        /** Reads the quota fields from a nested "quota" map if present, else from the map itself. */
        private fun parseQuotaStatus(d: Any?): ClearQuota {
            val map = d as? Map<*, *> ?: return ClearQuota()
            // Accepts both {"quota": {...}} and a flat map with the quota fields at the top level.
            val q = (map["quota"] as? Map<*, *>) ?: map
            return ClearQuota(
                used = (q["used"] as? Number)?.toInt() ?: 0,
                limit = (q["limit"] as? Number)?.toInt() ?: 0,
                tier = q["tier"] as? String ?: "free",
                resetAt = q["resetAt"] as? String ?: "",
            )
        }
    }
}
