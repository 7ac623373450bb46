/*
 * Property delegate that lazily builds one preferences DataStore for a Context and returns that
 * same instance on every later read. The first read takes a lock, builds the migrations and the
 * store from the application context, and publishes the store through a volatile field. Later
 * reads return the cached store without locking.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

internal class ContextDataStoreDelegate(
    private val fileName: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    private val lock = Any()

    @Volatile
    private var cachedStore: DataStore<Preferences>? = null

    override fun getValue(
        thisRef: Context,
        property: KProperty<*>,
    ): DataStore<Preferences> {
        // Lock-free fast path: once any thread has published a store, this volatile read sees it
        // fully built.
        val store = cachedStore
        if (store != null) {
            return store
        }
        return synchronized(lock) {
            // Checked again under the lock so that two threads racing past the fast path create
            // only one store.
            cachedStore
                ?: run {
                    // The application context is used so the store does not keep the calling
                    // Context alive.
                    val applicationContext = thisRef.applicationContext
                    val handler = corruptionHandler
                    val migrations = produceMigrations(applicationContext)
                    val file = { applicationContext.preferencesDataStoreFile(fileName) }
                    val created =
                        PreferenceDataStoreFactory.create(
                            corruptionHandler = handler,
                            migrations = migrations,
                            scope = scope,
                            produceFile = file,
                        )
                    cachedStore = created
                    created
                }
        }
    }
}
