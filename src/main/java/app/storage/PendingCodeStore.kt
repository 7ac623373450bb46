package app.storage

import android.content.Context

class PendingCodeStore(context: Context) {
    /**
     * Shares the top-level delegate so no second DataStore opens this file.
     */
    private val dataStore = context.pendingCodeDataStore
}
