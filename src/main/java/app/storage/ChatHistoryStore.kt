package app.storage

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.catalog.ui.ShopEffectLambda
import app.screens.CaseCollector
import app.storage.ChatHistoryStorage.chatHistoryDataStore
import com.nordedex.congo.data.model.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ChatHistoryStore(context: Context) {

    /**
     * Uses the chat history DataStore defined in ChatHistoryStorage.
     */
    val dataStore = context.chatHistoryDataStore

    /** Historique enregistré ; liste vide s'il n'y en a pas ou s'il est illisible. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadHistory(): List<ChatMessage> =
        flow<Any?> { dataStore.data.collect(CaseCollector(3, this, null)) }.first() as List<ChatMessage>

    /** Historique enregistré, à chaque changement du magasin. */
    @Suppress("UNCHECKED_CAST")
    val messages: Flow<List<ChatMessage>> = flow<Any?> { dataStore.data.collect(CaseCollector(3, this, null)) } as Flow<List<ChatMessage>>

    /** Remplace l'historique enregistré par [messages]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveHistory(messages: List<ChatMessage>) {
        dataStore.edit(ShopEffectLambda(this, messages, null, 3) as suspend (MutablePreferences) -> Unit)
    }

    /** Heure (ms) de la prochaine remise à zéro du quota enregistrée ; null si aucune. */
    fun observeQuotaResetAtMs(): Flow<Long?> = dataStore.data.map { it[quotaResetAtKey] }

    private val quotaResetAtKey = longPreferencesKey("quota_reset_at_ms")
}
