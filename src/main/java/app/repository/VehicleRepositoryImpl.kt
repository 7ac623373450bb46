/*
 * Implements VehicleApi over a Room-backed local data source, converting between stored
 * VehicleEntity rows and VehicleModel values through EntityMapper with the shared Gson instance.
 * Most writes follow one read-modify-write path: load the row by id, map it to a model, copy the
 * changed fields, then map it back through toEntity and upsert it. Lookups by plate or chassis
 * normalize the input first and run hand-bound queries through CoroutinesRoom, and observeVehicle
 * exposes a live Flow. A missing row or a failed mapping usually ends an operation quietly with
 * null, false or no write.
 */
package app.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import ej.CollisionChecker.collisionMessage as conflictMessage
import ej.CollisionChecker.findCollision as findVehicleConflict
import app.data.dao.DeleteByKeyCallable
import app.data.dao.EntityMapper
import app.data.dao.VehicleEntity
import app.data.dao.VehicleLocalDataSource_Impl
import app.data.dao.VehicleQueryCallable
import app.maintenance2.VehicleNormalizer
import app.vin2.VinValidator
import com.nordedex.congo.data.model.VehicleModel
import com.google.gson.Gson
import x8.IdentityUpdateResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class VehicleRepositoryImpl(
    private val source: VehicleLocalDataSource_Impl,
    internal val gson: Gson
) : VehicleApi {

    /**
     * Checks run in order (format, existence, no change, conflict with the owner's other vehicles)
     * before the upsert, and the returned IdentityUpdateResult names the first check that stopped
     * it. chassisNumberInput is not read.
     */
    override suspend fun registerVehicle(
        userId: String,
        ownerId: String,
        chassisNumber: String,
        plate: String,
        chassisNumberInput: String
    ): IdentityUpdateResult {
        val normalizedChassis = VehicleNormalizer.normalizeChassisNumber(chassisNumber)
        val normalizedPlate = VehicleNormalizer.normalizePlate(plate)
        // A blank chassis skips validation. A 16-character value yields InvalidVin with the length
        // message. A 17-character value that VinValidator rejects yields the character message.
        val invalidMessage = when {
            normalizedChassis.isBlank() -> null
            normalizedChassis.length != 17 -> "Le numéro de châssis doit faire 17 caractères, ou rester vide."
            !VinValidator.isValid(normalizedChassis) -> "Caractères de châssis non autorisés (pas de I, O, Q)."
            else -> null
        }
        if (invalidMessage != null) {
            return IdentityUpdateResult.InvalidVin(invalidMessage)
        }
        val existing = source.getVehicleById(userId)
            ?.let { EntityMapper.toVehicleModel(it, gson) }
            ?: return IdentityUpdateResult.Error("Véhicule introuvable.")
        // Comparing normalized stored values with the new ones avoids a rewrite and a conflict
        // scan when nothing changed. Both plates go through normalizeVin for this comparison.
        if (
            VehicleNormalizer.normalizeChassisNumber(existing.chassisNumber) == normalizedChassis &&
            VehicleNormalizer.normalizeVin(existing.plate) == VehicleNormalizer.normalizeVin(normalizedPlate)
        ) {
            return IdentityUpdateResult.NoChange
        }
        // deleteVehicle only reads here: it returns the owner's vehicles, and findVehicleConflict
        // scans that list together with userId and the new identifiers.
        val vehicles = deleteVehicle(ownerId)
        val collision = findVehicleConflict(userId, normalizedChassis, normalizedPlate, vehicles)
        if (collision != null) {
            return IdentityUpdateResult.Collision(conflictMessage(collision))
        }
        val updated = existing.copy(chassisNumber = normalizedChassis, plate = normalizedPlate)
        source.upsertVehicle(toEntity(updated))
        return IdentityUpdateResult.Success
    }

    /**
     * Upserts first to obtain the entity id. It then passes that id to replaceVehicleRecords,
     * along with userId, or ownerId when userId is blank.
     */
    override suspend fun updateVehicle(vehicle: VehicleModel): String {
        val id = saveVehicle(vehicle)
        val key = vehicle.userId.ifBlank { vehicle.ownerId }
        replaceVehicleRecords(id, key)
        return id
    }

    /**
     * Returns the count of unarchived rows from countUnarchivedForUser, not a vehicle.
     */
    override suspend fun fetchVehicle(vehicleId: String): Int =
        source.countUnarchivedForUser(vehicleId)

    override suspend fun fetchVin(vehicleId: String): VehicleModel? =
        source.getVehicleById(vehicleId)?.let { EntityMapper.toVehicleModel(it, gson) }

    /**
     * A plate whose normalized key has fewer than three characters returns null without querying.
     * Otherwise the query returns at most one unarchived row matching plateKey for the user,
     * outside a transaction.
     */
    override suspend fun fetchTroubleCodes(userId: String, plate: String): VehicleModel? {
        val normalized = VehicleNormalizer.normalizeVin(plate)
        if (normalized.length < 3) return null
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM local_vehicles WHERE userId = ? AND isArchived = 0 AND plateKey = ? LIMIT 1",
            2
        )
        if (userId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, userId)
        }
        query.bindString(2, normalized)
        val signal = CancellationSignal()
        val entity = CoroutinesRoom.execute(
            source.database, false, signal, VehicleQueryCallable(source, query, 3)
        ) as VehicleEntity?
        return entity?.let { EntityMapper.toVehicleModel(it, gson) }
    }

    /**
     * Works like fetchTroubleCodes but matches vinKey against the normalized chassis number. A
     * blank value returns null.
     */
    override suspend fun fetchModels(userId: String, chassisNumber: String): VehicleModel? {
        val normalized = VehicleNormalizer.normalizeChassisNumber(chassisNumber)
        if (normalized.isBlank()) return null
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM local_vehicles WHERE userId = ? AND isArchived = 0 AND vinKey = ? LIMIT 1",
            2
        )
        if (userId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, userId)
        }
        query.bindString(2, normalized)
        val signal = CancellationSignal()
        val entity = CoroutinesRoom.execute(
            source.database, false, signal, VehicleQueryCallable(source, query, 4)
        ) as VehicleEntity?
        return entity?.let { EntityMapper.toVehicleModel(it, gson) }
    }

    /**
     * createFlow re-runs the query whenever local_vehicles changes and emits the user's unarchived
     * vehicles, newest updatedAt first, dropping rows that fail to map. An upstream error emits
     * one empty list and ends the flow.
     */
    override fun observeVehicle(userId: String): Flow<List<VehicleModel>> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM local_vehicles WHERE userId = ? AND isArchived = 0 ORDER BY updatedAt DESC",
            1
        )
        query.bindString(1, userId)
        return CoroutinesRoom.createFlow(
            source.database, false, arrayOf("local_vehicles"), VehicleQueryCallable(source, query, 5)
        ).map { entities ->
            @Suppress("UNCHECKED_CAST")
            (entities as List<VehicleEntity>).mapNotNull { EntityMapper.toVehicleModel(it, gson) }
        }.catch { emit(emptyList()) }
    }

    override suspend fun fetchEngines(userId: String, engineType: String) {
        updateVehicle(userId) { it.copy(currentEngineRef = engineType) }
    }

    /**
     * Setting isArchived hides the vehicle from every isArchived = 0 query in this class.
     */
    override suspend fun archiveVehicle(vehicleId: String, uid: String) {
        updateVehicle(vehicleId) { it.copy(isArchived = true, archivedAt = System.currentTimeMillis(), archivedByUid = uid) }
    }

    override suspend fun fetchVehicleInfo(userId: String, fuelType: String) {
        updateVehicle(userId) { it.copy(fuelType = fuelType) }
    }

    /**
     * Only forward readings are stored. With a stored 50000, an input of 50000 returns false,
     * while 50001 sets both mileage fields, the timestamp and ownerId as mileageSource. A null
     * current mileage counts as 0.
     */
    override suspend fun fetchDtcs(
        kilometers: Int,
        vehicleId: String,
        ownerId: String
    ): Boolean {
        val entity = source.getVehicleById(vehicleId) ?: return false
        val vehicle = EntityMapper.toVehicleModel(entity, gson) ?: return false
        val current = vehicle.currentMileageKm ?: 0
        if (kilometers <= current) return false
        val updated = vehicle.copy(
            lastKnownMileage = kilometers,
            currentMileageKm = kilometers,
            lastMileageUpdatedAt = System.currentTimeMillis(),
            mileageSource = ownerId
        )
        source.upsertVehicle(toEntity(updated))
        return true
    }

    /**
     * A manual correction may lower mileage but must lie in 1..2,000,000. Inputs of 0 or 2,000,001
     * return false before any read.
     */
    override suspend fun fetchFreezeFrames(
        mileageUpdate: Int,
        vehicleId: String,
        ownerId: String
    ): Boolean {
        if (mileageUpdate <= 0 || mileageUpdate > 2_000_000) return false
        val entity = source.getVehicleById(vehicleId) ?: return false
        val vehicle = EntityMapper.toVehicleModel(entity, gson) ?: return false
        val updated = vehicle.copy(
            lastKnownMileage = mileageUpdate,
            currentMileageKm = mileageUpdate,
            lastMileageUpdatedAt = System.currentTimeMillis(),
            mileageSource = "manual_correction"
        )
        source.upsertVehicle(toEntity(updated))
        return true
    }

    /**
     * The returned id comes from the mapped entity, which is the key that getVehicleById reads
     * use.
     */
    override suspend fun saveVehicle(data: VehicleModel): String {
        val entity = toEntity(data)
        source.upsertVehicle(entity)
        return entity.id
    }

    /**
     * Keys in data overwrite matching keys in the stored document. Any Gson failure in either step
     * drops the update silently. The id is forced back to vehicleId in case the merged document
     * carried another.
     */
    override suspend fun postTelemetry(vehicleId: String, data: Map<String, Any>) {
        val existing = source.getVehicleById(vehicleId) ?: return
        // Merge the given fields into the stored JSON document, then parse it back into a model.
        val json = runCatching {
            val map = gson.fromJson(existing.documentJson, MutableMap::class.java)
                as MutableMap<String, Any?>
            map.putAll(data)
            gson.toJson(map)
        }.getOrNull()
        if (json != null) {
            val model = runCatching { gson.fromJson(json, VehicleModel::class.java) }.getOrNull()
            if (model != null) {
                val updated = model.copy(id = vehicleId)
                source.upsertVehicle(toEntity(updated))
            }
        }
    }

    /**
     * Maps the rows from observeVehiclesForUser to models and drops those EntityMapper cannot map.
     * This method itself issues no delete.
     */
    override suspend fun deleteVehicle(userId: String): List<VehicleModel> {
        val entities = source.observeVehiclesForUser(userId)
        return entities.mapNotNull { EntityMapper.toVehicleModel(it, gson) }
    }

    /**
     * Returns without writing when the row is missing or the mapping yields null, so the transform
     * only ever sees a stored vehicle.
     */
    suspend fun updateVehicle(vin: String, transform: (VehicleModel) -> VehicleModel) {
        val entity = source.getVehicleById(vin) ?: return
        val vehicle = EntityMapper.toVehicleModel(entity, gson) ?: return
        val updated = transform(vehicle)
        source.upsertVehicle(toEntity(updated))
    }

    /**
     * Each DeleteByKeyCallable runs in its own write transaction, first with ownerId and then with
     * key. If the second one fails, the first stays applied.
     */
    suspend fun replaceVehicleRecords(key: String, ownerId: String) {
        CoroutinesRoom.execute(source.database, true, DeleteByKeyCallable(source, ownerId, 0))
        CoroutinesRoom.execute(source.database, true, DeleteByKeyCallable(source, key, 1))
    }

    /**
     * Keeps every upsert on the same Gson instance used for reads, so documents round-trip
     * consistently.
     */
    private fun toEntity(model: VehicleModel): VehicleEntity =
        EntityMapper.toVehicleEntity(model, gson)
}
