/*
 * Keeps push-notification preferences in step between a backend reached through
 * CloudFunctionsClient and the local nordedex_push_prefs SharedPreferences file. Saving calls the
 * backend first and caches the values only if that call succeeds. Syncing reads the backend and
 * caches what it returns, falling back to the cached values when the call fails. Each operation
 * first requires a signed-in user, and exceptions are caught and turned into false or a snapshot
 * rather than thrown.
 */
package app.repository

import android.content.Context
import android.util.Log
import app.cache.resume.CloudFunctionsClient
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject

class PushPreferences(
    private val context: Context,
    private val pushBridge: CloudFunctionsClient,
) {
    suspend fun savePreferences(
        optOutMarketing: Boolean,
        optOutOperational: Boolean,
        preferredLanguage: String,
    ): Boolean {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        // The uid is only tested for presence and is not passed to the backend calls.
        if (uid.isNullOrEmpty()) return false
        return try {
            pushBridge.updatePushPreferences(optOutMarketing, optOutOperational, preferredLanguage)
            // This local write runs only after the remote update returns without throwing, so a
            // failed call leaves the cached values as they were.
            context.getSharedPreferences("nordedex_push_prefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("opt_out_marketing", optOutMarketing)
                .putBoolean("opt_out_operational", optOutOperational)
                .putString("preferred_language", preferredLanguage)
                .apply()
            true
        } catch (e: Exception) {
            Log.w("PushPreferences", "save: ${e.message}")
            false
        }
    }

    suspend fun syncFromRemote(): PushPrefsSnapshot {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        // A signed-out user gets fixed defaults: "fr" with no opt-outs. The cache is neither read
        // nor written in this case.
        if (uid.isNullOrEmpty()) {
            return PushPrefsSnapshot(
                preferredLanguage = "fr",
                optOutMarketing = false,
                optOutOperational = false,
            )
        }
        return try {
            // The cast throws if the function returns anything other than a JsonObject, and the
            // catch then serves the cached values instead.
            val response = pushBridge.callFunction("getPushPreferences", emptyMap()) as JsonObject
            val opt = response.getAsJsonObject("optOut")
            // A missing optOut object or a missing flag counts as false, because a null result
            // does not equal true.
            val marketing = opt?.get("marketing")?.asBoolean == true
            val operational = opt?.get("operational")?.asBoolean == true
            val lang = response.get("preferredLanguage")?.asString ?: "fr"
            context.getSharedPreferences("nordedex_push_prefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("opt_out_marketing", marketing)
                .putBoolean("opt_out_operational", operational)
                .putString("preferred_language", lang)
                .apply()
            PushPrefsSnapshot(
                preferredLanguage = lang,
                optOutMarketing = marketing,
                optOutOperational = operational,
            )
        } catch (e: Exception) {
            Log.w("PushPreferences", "syncFromRemote: ${e.message}")
            // Each key falls back to its own default, so a partly filled cache mixes stored and
            // default values.
            val s = context.getSharedPreferences("nordedex_push_prefs", Context.MODE_PRIVATE)
            PushPrefsSnapshot(
                preferredLanguage = s.getString("preferred_language", "fr") ?: "fr",
                optOutMarketing = s.getBoolean("opt_out_marketing", false),
                optOutOperational = s.getBoolean("opt_out_operational", false),
            )
        }
    }

    suspend fun unsubscribeTopics(): Boolean {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        if (uid.isNullOrEmpty()) return false
        return try {
            // The response is ignored, and only whether the call throws decides the result.
            pushBridge.callFunction("unsubscribePushTopics", emptyMap())
            true
        } catch (e: Exception) {
            Log.w("PushPreferences", "unsubscribeTopics: ${e.message}")
            false
        }
    }
}
