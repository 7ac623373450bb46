/*
 * Converts vehicle, scan and maintenance models into Room row entities and back. Each row keeps
 * the whole model as a Gson JSON document, plus copies of the fields used for queries. Writing
 * gives a blank id a random UUID. Reading parses the document, takes the id from the row, and
 * returns null when parsing fails.
 */
package app.data.dao

import app.maintenance2.VehicleNormalizer
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.VehicleModel
import com.google.gson.Gson
import java.util.UUID

object EntityMapper {
    fun toVehicleEntity(model: VehicleModel, gson: Gson, updatedAt: Long = System.currentTimeMillis()): VehicleEntity {
        // A blank id becomes a new random UUID, so two calls with the same blank-id model produce
        // two different rows.
        val vehicleId = model.id.ifBlank { UUID.randomUUID().toString() }
        // Owner falls back to ownerId only when userId is blank, e.g. userId "" and ownerId "u1"
        // stores "u1".
        val ownerId = model.userId.ifBlank { model.ownerId }
        // plateKey and vinKey hold normalized lookup keys derived from the plate and chassis
        // number, not the raw values.
        return VehicleEntity(
            id = vehicleId,
            userId = ownerId,
            plateKey = VehicleNormalizer.normalizeVin(model.plate),
            vinKey = VehicleNormalizer.normalizeChassisNumber(model.chassisNumber),
            isArchived = model.isArchived,
            isActive = model.isActive,
            updatedAt = updatedAt,
            // The stored document keeps the model as given, without the generated id.
            documentJson = gson.toJson(model),
        )
    }

    fun toScanEntity(model: ScanModel, gson: Gson): ScanEntity {
        // Unlike vehicles, the resolved id is also written into the stored document, so the row
        // and the JSON agree.
        val scanId = model.id.ifBlank { UUID.randomUUID().toString() }
        return ScanEntity(
            id = scanId,
            vehicleId = model.vehicleId,
            userId = model.userId,
            createdAt = model.createdAt,
            documentJson = gson.toJson(model.copy(id = scanId)),
        )
    }

    fun toMaintenanceEntity(record: MaintenanceRecord, gson: Gson): MaintenanceEntity {
        // Uses the same id rule as scans: the resolved id goes into both the row and the document.
        val recordId = record.id.ifBlank { UUID.randomUUID().toString() }
        return MaintenanceEntity(
            id = recordId,
            vehicleId = record.vehicleId,
            userId = record.userId,
            operationType = record.operationType,
            doneAt = record.doneAt,
            mileageAtService = record.mileageAtService,
            documentJson = gson.toJson(record.copy(id = recordId)),
        )
    }

    /**
     * Any parse failure yields null instead of an exception. The row's id and isActive columns
     * override the document's, whose id may be blank for vehicles.
     */
    fun toVehicleModel(entity: VehicleEntity, gson: Gson): VehicleModel? {
        return runCatching {
            // A null parse result stays null through the safe call, and any thrown parse error is
            // swallowed by runCatching.
            gson.fromJson(entity.documentJson, VehicleModel::class.java)?.copy(id = entity.id, isActive = entity.isActive)
        }.getOrNull()
    }

    fun toScanModel(entity: ScanEntity, gson: Gson): ScanModel? {
        return runCatching {
            // Only id is taken from the row; vehicleId, userId and createdAt come from the
            // document even if the columns differ.
            gson.fromJson(entity.documentJson, ScanModel::class.java)?.copy(id = entity.id)
        }.getOrNull()
    }

    fun toMaintenanceRecord(entity: MaintenanceEntity, gson: Gson): MaintenanceRecord? {
        return runCatching {
            // Only id comes from the row; all other fields, including those mirrored in columns,
            // are read from the document.
            gson.fromJson(entity.documentJson, MaintenanceRecord::class.java)?.copy(id = entity.id)
        }.getOrNull()
    }
}
