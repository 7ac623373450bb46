/*
 * Runs push-related backend calls in a coroutine for the messaging service. It resolves its
 * dependencies through a Hilt entry point on the application context. Mode 0 passes pushId and
 * category to syncToken, and any other mode calls the backend function recordPushOptOutDrop with
 * both values.
 */
package app.maintenance

import android.util.Log
import com.nordedex.congo.di.FcmRegistrationEntryPoint
import com.nordedex.congo.service.NordeDexFirebaseMessagingService
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope

/**
 * Background push work: mode 0 registers the token with the backend,
 * any other mode records a push dropped because of an opt-out.
 */
internal class FcmPushCoroutine(
    private val service: NordeDexFirebaseMessagingService,
    private val pushId: String,
    private val category: String,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> try {
                val entryPoint: FcmRegistrationEntryPoint =
                    EntryPointAccessors.fromApplication(service.applicationContext,
                        FcmRegistrationEntryPoint::class.java
                    )
                entryPoint.fcmRegistrationRepository().syncToken(pushId, category)
            } catch (e: Exception) {
                Log.w("NordeDexFCM", "onNewToken register failed: " + e.message)
            }
            else -> try {
                val entryPoint: FcmRegistrationEntryPoint =
                    EntryPointAccessors.fromApplication(service.applicationContext,
                        FcmRegistrationEntryPoint::class.java
                    )
                // The map keys become the argument names sent with the backend function call.
                entryPoint.pushBridgeClient().callFunction(
                    "recordPushOptOutDrop",
                    mapOf("pushId" to pushId, "category" to category)
                )
            } catch (e: Exception) {
                Log.w("NordeDexFCM", "recordOptOutDrop: " + e.message)
            }
        }
    }
}
