/*
 * Declares the DataStore named obd_connect_local_logs that ObdConnectFailureStore writes to.
 */
package app.storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.obdConnectLogDataStore by preferencesDataStore(name = "obd_connect_local_logs")
