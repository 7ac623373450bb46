/*
 * Implements InterventionReportDao on the local Room database. Writes and deletes run a DaoTask
 * inside a transaction (execute with true). Reads bind their argument into a pooled query and run
 * it outside a transaction, with a cancellation signal; CursorQueryCallable turns the rows into a
 * list.
 */
package app.data.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.background.BaseDatabase
import app.database.DaoTask
import app.result.ProviderFactory
import app.result.SupplierFactory
import com.nordedex.congo.data.local.NordeDexLocalDatabase_Impl

/** Implémentation de [InterventionReportDao] sur la base locale. */
class InterventionDaoHolder(database: NordeDexLocalDatabase_Impl) : InterventionReportDao {
    @JvmField val database: BaseDatabase = database

    @JvmField val inserter = SupplierFactory(database, 7)

    @JvmField val deleter = ProviderFactory(database, 21)

    override suspend fun upsert(report: InterventionReportEntity) {
        CoroutinesRoom.execute(database, true, DaoTask(1, this, report))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getExpiredReports(now: Long): List<InterventionReportEntity> {
        // The comparison is strict, so a report expiring exactly at now is not yet returned.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM intervention_reports WHERE expiresAt < ?", 1)
        query.bindLong(1, now)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), CursorQueryCallable(this, query, 0)) as List<InterventionReportEntity>
    }

    override suspend fun deleteByInterventionId(interventionId: String) {
        // The id goes to DaoTask kind 2, which runs in a write transaction.
        CoroutinesRoom.execute(database, true, DaoTask(2, this, interventionId))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getReportsForVehicle(vehicleId: String): List<InterventionReportEntity> {
        // Newest first by receivedAt; an unknown vehicle gives an empty list.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM intervention_reports WHERE vehicleId = ? ORDER BY receivedAt DESC", 1)
        query.bindString(1, vehicleId)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), CursorQueryCallable(this, query, 2)) as List<InterventionReportEntity>
    }
}
