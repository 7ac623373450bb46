package app.storage

import android.content.Context
import app.storage.ChatHistoryStorage.chatHistoryDataStore

class ChatHistoryStore(context: Context) {

    /**
     * Uses the chat history DataStore defined in ChatHistoryStorage.
     */
    val dataStore = context.chatHistoryDataStore
}
