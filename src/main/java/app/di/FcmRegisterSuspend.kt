/*
 * Registers the device for Firebase push messages, with the variant choosing when: 0 registers at
 * once through the repository taken from the Hilt entry point, and any other value first waits for
 * the Firebase messaging token. Each path catches any Exception and logs a warning, so failures
 * inside them never reach the caller of run.
 */
package app.di

import android.util.Log
import com.nordedex.congo.NordeDexApplication
import com.nordedex.congo.di.FcmRegistrationEntryPoint
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.tasks.await

class FcmRegisterViewModelSuspend(
    private val application: NordeDexApplication,
    private val variant: Int,
) {
    suspend fun run() {
        when (variant) {
            0 -> registerTokenOnAuth()
            else -> registerTokenOnColdStart()
        }
    }

    /** Runs the FCM registration after authentication */
    private suspend fun registerTokenOnAuth() {
        try {
            val entryPoint = EntryPointAccessors.fromApplication(
                application,
                FcmRegistrationEntryPoint::class.java
            )
            entryPoint.fcmRegistrationRepository().registerToken()
        } catch (e: Exception) {
            Log.w("NordeDex", "FCM register on auth: ${e.message}")
        }
    }

    /** Waits for the FCM token, then runs the FCM registration on cold start */
    private suspend fun registerTokenOnColdStart() {
        try {
            // The token value is discarded; awaiting it only holds registration back until
            // Firebase has a token, and a failure here skips registration.
            FirebaseMessaging.getInstance().token.await()
            val entryPoint = EntryPointAccessors.fromApplication(
                application,
                FcmRegistrationEntryPoint::class.java
            )
            entryPoint.fcmRegistrationRepository().registerToken()
        } catch (e: Exception) {
            Log.w("NordeDex", "FCM cold start register: ${e.message}")
        }
    }
}
