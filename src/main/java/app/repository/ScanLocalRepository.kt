/*
 * Keeps scans in a local Room table, local_scans, converting between ScanModel and ScanEntity
 * through EntityMapper with the shared Gson instance. Writes build an entity and upsert it inside
 * a Room transaction; reads either use the store's findScan or run raw SQL through CoroutinesRoom
 * with a DocumentQuery. The latest-scan queries return the newest row by createdAt, and the
 * observe query streams every matching row, newest first.
 */
package app.repository

import android.os.CancellationSignal
import androidx.room.withTransaction
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.CatalogLocalStore
import app.data.dao.DocumentQuery
import app.data.dao.EntityMapper
import app.data.dao.ScanEntity
import com.nordedex.congo.data.model.ScanModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ScanLocalRepository(private val dbHolder: CatalogLocalStore, internal val gson: Gson) : ScanService {

    override suspend fun saveScan(model: ScanModel): String {
        val entity = EntityMapper.toScanEntity(model, gson)
        dbHolder.database.withTransaction {
            dbHolder.upsertScan(entity)
        }
        // The returned id is the one EntityMapper put on the entity.
        return entity.id
    }

    /**
     * Only mileage changes. Returns quietly when the scan is missing or its stored form
     * maps back to null.
     */
    override suspend fun updateMileage(scanId: String, mileage: Int) {
        val entity = dbHolder.findScan(scanId) ?: return
        val model = EntityMapper.toScanModel(entity, gson) ?: return
        // The update rebuilds the entity from a model copy, so it passes through the same mapping
        // as saveScan.
        val updatedEntity = EntityMapper.toScanEntity(model.copy(mileage = mileage), gson)
        dbHolder.database.withTransaction {
            dbHolder.upsertScan(updatedEntity)
        }
    }

    override suspend fun getScanById(scanId: String): ScanModel? {
        val entity = dbHolder.findScan(scanId) ?: return null
        return EntityMapper.toScanModel(entity, gson)
    }

    override suspend fun getLatestScanByUserId(userId: String?): ScanModel? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM local_scans WHERE userId = ? ORDER BY createdAt DESC LIMIT 1", 1)
        // A null userId binds NULL, and in SQL userId = NULL is never true, so no row matches and
        // the method returns null.
        if (userId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, userId)
        }
        // A missing row yields null, which maps to a null model.
        val entity = CoroutinesRoom.execute(
            dbHolder.database, false,
            CancellationSignal(),
            DocumentQuery(dbHolder, statement, 2)
        ) as ScanEntity?
        return entity?.let { EntityMapper.toScanModel(it, gson) }
    }

    override suspend fun getLatestScanByVehicleAndUser(scanId: String?, reportId: String?): ScanModel? {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM local_scans WHERE vehicleId = ? AND userId = ? ORDER BY createdAt DESC LIMIT 1",
            2
        )
        // scanId fills the vehicleId placeholder and reportId the userId placeholder; a null in
        // either one leaves the query with no match, as above.
        if (scanId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, scanId)
        }
        if (reportId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, reportId)
        }
        val entity = CoroutinesRoom.execute(
            dbHolder.database, false,
            CancellationSignal(),
            DocumentQuery(dbHolder, statement, 1)
        ) as ScanEntity?
        return entity?.let { EntityMapper.toScanModel(it, gson) }
    }

    override fun observeScans(reportId: String, userId: String): Flow<List<ScanModel>> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM local_scans WHERE vehicleId = ? AND userId = ? ORDER BY createdAt DESC",
            2
        )
        // Both arguments are bound once here, so every emission of the flow reruns the same
        // filtered query.
        statement.bindString(1, reportId)
        statement.bindString(2, userId)
        // Re-emits the rows whenever the local_scans table changes.
        val rows = CoroutinesRoom.createFlow(
            dbHolder.database, false,
            arrayOf("local_scans"),
            DocumentQuery(dbHolder, statement, 0)
        )
        // Rows the mapper cannot turn into a model are dropped, so the list can be shorter than
        // the row count.
        return rows.map { result ->
            (result as List<*>).mapNotNull { EntityMapper.toScanModel(it as ScanEntity, gson) }
        }
    }
}
