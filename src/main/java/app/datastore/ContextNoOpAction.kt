/*
 * Migration supplier that ignores the Context and always returns an empty list, for stores that
 * need no preference migrations.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

internal object ContextNoOpAction : (Context) -> List<DataMigration<Preferences>> {
    override fun invoke(
        context: Context,
    ): List<DataMigration<Preferences>> {
        // aucune migration par défaut
        return emptyList()
    }
}
