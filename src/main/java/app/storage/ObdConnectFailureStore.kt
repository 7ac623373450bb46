package app.storage

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey

class ObdConnectFailureStore(context: Context) {
    private val dataStore = context.obdConnectLogDataStore

    companion object {
        /**
         * Failures live in the obd_connect_local_logs file under their own key.
         */
        internal val failuresJsonKey = stringPreferencesKey("obd_connect_failures_json")
    }
}
