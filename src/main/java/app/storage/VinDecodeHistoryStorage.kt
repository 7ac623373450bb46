/*
 * Declares the DataStore named "vin_decode_history" and the "entries_json" key. loadEntries parses
 * that key's string as a JSON array.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.transition.createNamedRequest

object VinDecodeHistoryStorage {
    val Context.vinDecodeHistoryDataStore: DataStore<Preferences> by createNamedRequest("vin_decode_history")
    val entriesKey = stringPreferencesKey("entries_json")
}
