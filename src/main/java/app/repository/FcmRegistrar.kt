/*
 * Registers this device's push token for the signed-in user. registerToken reads the current
 * Firebase uid and messaging token, then passes both to syncToken. syncToken calls two backend
 * functions through the push bridge and then refreshes push preferences. Blank input or any
 * exception inside syncToken yields false instead of throwing.
 */
package app.repository

import android.util.Log
import app.cache.resume.CloudFunctionsClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

class FcmRegistrar(
    private val pushBridge: CloudFunctionsClient,
    private val userRepository: UserRepository,
    private val pushPreferencesRepository: PushPreferences,
) {
    suspend fun registerToken(): Boolean {
        val uid = FirebaseAuth.getInstance().currentUser?.uid?.trim().orEmpty()
        if (uid.isEmpty()) {
            Log.d(TAG, "skip FCM register: not signed in")
            return false
        }
        // await suspends until the token task finishes; a failed task throws here, outside
        // syncToken's try, so the error reaches the caller.
        val token = FirebaseMessaging.getInstance().token.await().trim()
        if (token.isEmpty()) return false
        return syncToken(uid, token)
    }

    suspend fun syncToken(uid: String, token: String): Boolean {
        val safeUid = uid.trim()
        val safeToken = token.trim()
        if (safeUid.isEmpty() || safeToken.isEmpty()) return false
        return try {
            // The user is read first so its preferred city can feed the topic subscription; a null
            // user subscribes with an empty city.
            val user = userRepository.getUser(safeUid)
            pushBridge.callFunction(
                "registerPushToken",
                mapOf("fcmToken" to safeToken),
            )
            pushBridge.callFunction(
                "subscribePushTopics",
                mapOf(
                    "city" to user?.preferredCity?.trim().orEmpty(),
                    "vehicleBrands" to emptyList<String>(),
                ),
            )
            pushPreferencesRepository.syncFromRemote()
            Log.d(TAG, "FCM token registered for $safeUid")
            true
        } catch (error: Exception) {
            Log.w(TAG, "FCM register failed: ${error.message}", error)
            false
        }
    }

    private companion object {
        private const val TAG = "FcmRegistration"
    }
}
