/*
 * Records OBD connection outcomes to Logcat, Crashlytics and a Firestore collection. logFailure
 * logs a warning, sets Crashlytics keys and a non-fatal exception, then calls saveLog with outcome
 * "failure". logSuccess logs an info line and calls saveLog with outcome "success" and message
 * "ok". saveLog builds each Firestore entry, tagging it with the signed-in user's uid, and
 * suspends until the add completes. Errors from Crashlytics or Firestore are caught and only
 * logged.
 */
package app.maintenance

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * Logger for OBD connection attempts (success + failures with stage breakdown).
 */
class ObdConnectLogger(
    private val auth: FirebaseAuth,
    private val firestore: FirebaseFirestore,
) {
    suspend fun logFailure(
        stage: String,
        message: String,
        deviceId: String? = null,
        deviceName: String? = null,
        lastCommand: String? = null,
        lastResponse: String? = null,
        protocol: String? = null,
    ) {
        // The Logcat summary carries only the device name and last command. The device id,
        // response and protocol go only to Crashlytics keys or Firestore.
        val summary = buildString {
            append("[ObdConnect][$stage] $message")
            deviceName?.let { append(" device=$it") }
            lastCommand?.let { append(" cmd=$it") }
        }
        Log.w(TAG, summary)

        // Crashlytics breadcrumbs
        runCatching {
            // runCatching swallows any Crashlytics error, so the Firestore write below still runs.
            FirebaseCrashlytics.getInstance().log(summary)
            FirebaseCrashlytics.getInstance().setCustomKey("obd_last_stage", stage)
            deviceName?.let { FirebaseCrashlytics.getInstance().setCustomKey("obd_device", it) }
            protocol?.let { FirebaseCrashlytics.getInstance().setCustomKey("obd_protocol", it) }

            // Records a non-fatal whose message joins stage and message, for example "init —
            // timeout".
            FirebaseCrashlytics.getInstance().recordException(
                DataLoadException("$stage — $message"),
            )
        }

        saveLog(
            outcome = "failure",
            stage = stage,
            message = message,
            deviceId = deviceId,
            deviceName = deviceName,
            lastCommand = lastCommand,
            lastResponse = lastResponse,
            protocol = protocol,
        )
    }

    suspend fun logSuccess(
        stage: String,
        deviceId: String?,
        deviceName: String?,
        protocol: String?,
    ) {
        Log.i(TAG, "[ObdConnect][$stage] OK" + (protocol?.let { " protocol=$it" } ?: ""))
        saveLog(
            outcome = "success",
            stage = stage,
            message = "ok",
            deviceId = deviceId,
            deviceName = deviceName,
            lastCommand = null,
            lastResponse = null,
            protocol = protocol,
        )
    }

    suspend fun saveLog(
        outcome: String,
        stage: String,
        message: String,
        deviceId: String?,
        deviceName: String?,
        lastCommand: String?,
        lastResponse: String?,
        protocol: String?,
    ) {
        try {
            // With no signed-in user, the method returns without writing anything.
            val uid = auth.currentUser?.uid ?: return
            val data = buildMap<String, Any> {
                put("ownerUid", uid)
                put("outcome", outcome)
                put("stage", stage)
                put("message", message)
                // Uses the server's clock, not the device's, when the write is applied.
                put("createdAt", FieldValue.serverTimestamp())
                // Null optional fields are left out of the map instead of being stored as null.
                deviceId?.let { put("deviceId", it) }
                deviceName?.let { put("deviceName", it) }
                lastCommand?.let { put("lastCommand", it) }
                // Trimmed, then capped. A 300-character response becomes its first 240 characters
                // plus "…", so 241 in all.
                lastResponse?.let { value -> put("lastResponse", value.trim().let { if (it.length > 240) it.take(240) + "…" else it }) }
                protocol?.let { put("protocol", it) }
            }
            firestore.collection("ad_obd_connect_logs").add(data).await()
        } catch (e: Exception) {
            // Don't crash on log failure
            Log.w(TAG, "Firestore write failed: ${e.message}")
        }
    }

    private companion object {
        private const val TAG = "ObdConnectLogger"
    }
}
