package app.repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import android.os.CancellationSignal
import android.util.Log
import app.data.dao.EntityMapper
import app.data.dao.MaintenanceEntity
import app.data.dao.ServiceRecordQuery
import app.data.dao.TaskHolder
import app.database.DaoTask
import com.nordedex.congo.data.local.NordeDexLocalDatabase_Impl
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.OilData
import com.google.gson.Gson

/**
 * Every query casts database.primary to NordeDexLocalDatabase_Impl, so any other primary type
 * throws ClassCastException.
 */
class LocalMaintenanceRepository(
    private val database: TaskHolder,
    private val gson: Gson,
    private val vehicles: VehicleRepositoryImpl,
) : MaintenanceRepository {

    /**
     * Source de vérité : la table Room `local_maintenance`. La lecture est scopée
     * par (vehicleId, userId).
     *
     * Renvoie au plus [limit] entrées triées par doneAt décroissant.
     */
    override suspend fun getMaintenanceForVehicle(limit: Int, vehicleId: String, userId: String): List<MaintenanceRecord> {
        // Filtrage véhicule obligatoire : vehicleId ET userId obligatoires
        if (vehicleId.isBlank() || userId.isBlank()) return emptyList()
        // The indices bound below must follow the placeholder order: 1 is vehicleId, 2 is userId,
        // 3 is limit. The 3 passed to acquire matches the three placeholders.
        val sql = "SELECT * FROM local_maintenance WHERE vehicleId = ? AND userId = ? ORDER BY doneAt DESC LIMIT ?"
        val statement = RoomSQLiteQuery.acquire(sql, 3).apply {
            bindString(1, vehicleId)
            bindString(2, userId)
            bindLong(3, limit.toLong())
        }
        // Rows that EntityMapper maps to null are dropped, so fewer than limit records may come
        // back.
        return (CoroutinesRoom.execute(
            database.primary as NordeDexLocalDatabase_Impl, false,
            CancellationSignal(),
            ServiceRecordQuery(database, statement, 0)
        ) as List<MaintenanceEntity>).mapNotNull { entityRecordMaintenance ->
            EntityMapper.toMaintenanceRecord(entityRecordMaintenance, gson)
        }
    }

    /**
     * Dernier kilométrage enregistré lors d'un service pour ce véhicule et ce
     * type d'opération. null = aucun service enregistré pour ce type.
     */
    override suspend fun getLastMaintenanceMileage(vehicleId: String, operationType: String?, userId: String): Int? {
        // Filtrage véhicule obligatoire : vehicleId ET userId obligatoires
        if (vehicleId.isBlank() || userId.isBlank()) return null
        // Sorting on doneAt DESC with LIMIT 1 returns the mileage of the most recent service only.
        val sql = "SELECT mileageAtService FROM local_maintenance WHERE vehicleId = ? AND userId = ? AND operationType = ? ORDER BY doneAt DESC LIMIT 1"
        val statement = RoomSQLiteQuery.acquire(sql, 3).apply {
            bindString(1, vehicleId)
            bindString(2, userId)
            if (operationType == null) bindNull(3) else bindString(3, operationType)
        }
        return CoroutinesRoom.execute(
            database.primary as NordeDexLocalDatabase_Impl, false,
            CancellationSignal(),
            ServiceRecordQuery(database, statement, 1)
        ) as Int?
    }

    /** Non pris en charge par le stockage local : renvoie toujours une liste vide. */
    override suspend fun getMaintenanceForVin(vehicleId: String, limit: Int): List<MaintenanceRecord> =
        emptyList()

    override suspend fun saveMaintenance(record: MaintenanceRecord): Any? {
        val entity = EntityMapper.toMaintenanceEntity(record, gson)
        CoroutinesRoom.execute(database.primary as NordeDexLocalDatabase_Impl, true, DaoTask(3, database, entity))
        // Returns the id of the mapped entity that was written.
        return entity.id
    }

    /**
     * Publication des contributions huile de la Zone 4 : la donnée n'est pas
     * publiée et ne quitte pas le téléphone. Renvoie une chaîne vide.
     */
    override suspend fun saveOilData(data: OilData): String {
        Log.d("LocalMaintenanceRepo", "Zone 4 : contribution huile non publiée (stockage local).")
        return ""
    }

    override suspend fun deleteByIds(ids: List<String>) {
        // Blank ids are dropped. If none remain, the database is not touched.
        val clean = ids.filter { it.isNotBlank() }
        if (clean.isEmpty()) return
        CoroutinesRoom.execute(database.primary as NordeDexLocalDatabase_Impl, true, DaoTask(4, database, clean))
    }

    /** Récupère un véhicule via le repository des véhicules. */
    override suspend fun getVehicleModel(vehicleId: String): Any? =
        vehicles.fetchVin(vehicleId)
}
