/*
 * Background tasks for the profile screen: they clear the dongle on the account, read the report
 * quota from Firestore and sync the chosen language. Each one logs its failures instead of
 * throwing them, except that the quota read rethrows cancellation.
 */
package app.profile

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await

internal suspend fun ProfileViewModel.clearDongleProfile(uid: String) {
    runCatching { userRepository.clearDongle(uid) }
        .onFailure { e ->
            Log.w("ProfileVM", "clearDongleProfile failed", e)
        }
}

internal suspend fun ProfileViewModel.refreshQuotaFromFirestore(uid: String) {
    try {
        val doc = firestore.collection("ad_users").document(uid).get().await()
        // A missing geminiReportsUsed field gives 0, and loading is cleared only by this
        // successful read, so a failed read leaves the state as it was.
        _uiState.update { it.copy(loading = false, geminiUsed = doc.getLong("geminiReportsUsed")?.toInt() ?: 0) }
    } catch (e: CancellationException) {
        // Rethrowing cancellation lets the coroutine stop instead of logging it as a failure.
        throw e
    } catch (e: Throwable) {
        Log.w("ProfileViewModel", "refreshQuotaFromFirestore failed", e)
    }
}

internal suspend fun ProfileViewModel.syncPreferredLanguage(language: String) {
    val uid = auth.currentUser?.uid
    if (uid != null) {
        runCatching { userRepository.mergeUserFields(uid, mapOf("preferredLanguage" to language)) }
            .onFailure { Log.w("ProfileViewModel", "preferredLanguage non persistee", it) }
    }
    val state = _uiState.value
    // The current opt-out flags are passed back as they are, so saving the language leaves them
    // unchanged. This step runs even when no one is signed in, and a failed account write does not
    // prevent it.
    runCatching {
        pushPreferencesRepository.savePreferences(
            optOutMarketing = state.marketingOptOut,
            optOutOperational = state.operationalOptOut,
            preferredLanguage = language
        )
    }.onFailure { Log.w("ProfileViewModel", "langue push non synchronisee", it) }
}
