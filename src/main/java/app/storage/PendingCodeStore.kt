/*
 * Keeps one pending activation code with its request id, tier and expiry in its own DataStore.
 * save overwrites all four keys, observePendingCode emits a payload whenever the store changes,
 * and clear empties the store so observers then get null.
 */
package app.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.nordedex.congo.data.model.ActivationCodePayload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PendingCodeStore(context: Context) {
    private val dataStore = context.pendingCodeDataStore

    private val codeKey = stringPreferencesKey("activation_code")
    private val requestIdKey = stringPreferencesKey("request_id")
    private val tierKey = stringPreferencesKey("tier")
    private val expiresAtKey = longPreferencesKey("expires_at")

    /** Code d'activation reçu par notification et pas encore utilisé, ou null. */
    fun observePendingCode(): Flow<ActivationCodePayload?> = dataStore.data.map { prefs ->
        val code = prefs[codeKey] ?: return@map null
        // Only the code is required; a missing request id or tier becomes an empty string and a
        // missing expiry becomes 0.
        ActivationCodePayload(code, prefs[requestIdKey].orEmpty(), prefs[tierKey].orEmpty(), prefs[expiresAtKey] ?: 0L)
    }

    suspend fun save(payload: ActivationCodePayload) {
        dataStore.edit {
            it[codeKey] = payload.activationCode
            it[requestIdKey] = payload.requestId
            it[tierKey] = payload.tier
            it[expiresAtKey] = payload.expiresAt
        }
    }

    suspend fun clear() {
        // Removes every key in this DataStore, not only the four above.
        dataStore.edit { it.clear() }
    }
}
