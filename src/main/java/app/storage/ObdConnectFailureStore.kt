/*
 * Writes OBD connection failures to the obd_connect_local_logs DataStore; record hands the whole
 * edit to a ShopEffectLambda built from the failure and 5, cast to the edit block type.
 */
package app.storage

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.catalog.ui.ShopEffectLambda
import org.json.JSONObject

class ObdConnectFailureStore(context: Context) {
    private val dataStore = context.obdConnectLogDataStore

    /** Keeps [failure] first among the last 30 connection failures, on the phone (ShopEffectLambda 5). */
    @Suppress("UNCHECKED_CAST")
    suspend fun record(failure: JSONObject) {
        dataStore.edit(ShopEffectLambda(failure, null, null, 5) as suspend (MutablePreferences) -> Unit)
    }

    companion object {
        /**
         * Internal, so other code in the module can use the same key.
         */
        internal val failuresJsonKey = stringPreferencesKey("obd_connect_failures_json")
    }
}
