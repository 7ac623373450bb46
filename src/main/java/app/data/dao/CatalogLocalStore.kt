/*
 * Stores and reads rows of local_scans through Room. A write hands a DaoTask to
 * CoroutinesRoom.execute inside a transaction. A read binds the id into a pooled query and lets
 * DocumentQuery map the cursor.
 */
package app.data.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.background.BaseDatabase
import app.database.DaoTask
import app.result.SupplierFactory
import com.nordedex.congo.data.local.NordeDexLocalDatabase_Impl

/** Accès à la table `local_scans`. */
class CatalogLocalStore(database: NordeDexLocalDatabase_Impl) {
    @JvmField val database: BaseDatabase = database

    @JvmField val inserter = SupplierFactory(database, 9)

    /** Remplace le scan de même id. */
    suspend fun upsertScan(entity: ScanEntity) {
        CoroutinesRoom.execute(database, true, DaoTask(5, this, entity))
    }

    suspend fun findScan(id: String): ScanEntity? {
        // LIMIT 1 returns at most one row; no match gives null.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM local_scans WHERE id = ? LIMIT 1", 1)
        query.bindString(1, id)
        // The false flag runs the read outside a transaction, and the cancellation signal lets a
        // cancelled coroutine stop the query.
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), DocumentQuery(this, query, 3)) as ScanEntity?
    }
}
