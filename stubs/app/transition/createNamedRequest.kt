// Shim: shrunk name of DataStore's preferencesDataStore(name) property delegate.
package app.transition

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty

fun createNamedRequest(name: String): ReadOnlyProperty<Context, DataStore<Preferences>> = preferencesDataStore(name)
