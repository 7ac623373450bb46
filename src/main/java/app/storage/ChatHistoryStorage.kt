/*
 * Declares a Context extension that gives the DataStore named "assistant_chat_history", and the
 * string key "chat_messages_json" inside it.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.transition.createNamedRequest

object ChatHistoryStorage {
    val Context.chatHistoryDataStore: DataStore<Preferences> by createNamedRequest("assistant_chat_history")
    val messagesKey = stringPreferencesKey("chat_messages_json")
}
