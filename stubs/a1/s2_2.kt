// Shim: shrunk name a1.s2_2, DataStore's migration transform (kind 17) that R8 moved out of runMigrations:
// runs each migration that asks for it and records its cleanUp.
package a1

import androidx.datastore.core.DataMigration

@Suppress("UNUSED_PARAMETER")
class s2_2(
    private val migrations: List<*>,
    private val cleanUps: MutableList<suspend () -> Any?>,
    unused: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(data: Any?): Any? {
        var current = data
        for (item in migrations) {
            @Suppress("UNCHECKED_CAST")
            val migration = item as DataMigration<Any?>
            if (migration.shouldMigrate(current)) {
                cleanUps.add { migration.cleanUp() }
                current = migration.migrate(current)
            }
        }
        return current
    }
}
