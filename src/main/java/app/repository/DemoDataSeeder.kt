/*
 * Creates one demo vehicle for a user, plus one scan and one maintenance record per demo
 * maintenance type, and returns the new vehicle id. It acts only for a non-blank user with no
 * unarchived vehicles, so repeat calls do not add a second demo vehicle. The vehicle is upserted
 * first. The scan and maintenance rows then go through CoroutinesRoom.execute on the database
 * behind each DAO, so every row referencing vehicleId is written after its vehicle.
 */
package app.repository

import androidx.room.CoroutinesRoom
import app.data.dao.CatalogLocalStore
import app.data.dao.EntityMapper
import app.data.dao.TaskHolder
import app.data.dao.VehicleLocalDataSource
import app.database.DaoTask
import app.demo.DemoSeedConstants
import com.nordedex.congo.data.local.NordeDexLocalDatabase_Impl
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.VehicleModel
import com.google.gson.Gson
import java.util.UUID

class DemoDataSeeder(
    private val vehicleRepository: VehicleLocalDataSource,
    private val scanDao: CatalogLocalStore,
    private val maintenanceDao: TaskHolder,
    private val gson: Gson,
) {
    /**
     * Returns null when nothing was seeded, otherwise the id of the vehicle just created.
     */
    suspend fun seedDemoData(userId: String): String? {
        if (userId.isBlank()) return null
        // Any existing unarchived vehicle, including an earlier demo seed, makes this call a
        // no-op.
        if (vehicleRepository.countUnarchivedForUser(userId) > 0) return null

        // The vehicle, its entity and the scan all share this single timestamp.
        val now = System.currentTimeMillis()
        val vehicleId = UUID.randomUUID().toString()

        val vehicle = VehicleModel(
            id = vehicleId,
            ownerId = userId,
            userId = userId,
            chassisNumber = "JTMBFREV3HJ132319",
            vehicleAddMethod = "manual",
            plate = "BZ-2017-RV",
            brand = "Toyota",
            model = "RAV4",
            year = 2017,
            fuelType = "Essence",
            transmissionType = "manual",
            isActive = true,
            currentMileageKm = 142000,
            lastKnownMileage = 142000,
            vinSource = "ecu",
            weeklyKmEstimate = 250.toInt(),
            createdAt = now,
            updatedAt = now,
            isArchived = false,
            isDemoSeed = true,
            isCertified = false,
        )
        // The entity is built with the same now, so its timestamps match the model's createdAt and
        // updatedAt.
        val vehicleEntity = EntityMapper.toVehicleEntity(vehicle, gson, now)
        vehicleRepository.upsertVehicle(vehicleEntity)

        // The scan copies the vehicle's chassis number as its vin and uses the same 142000 km
        // mileage, so it lines up with the seeded vehicle.
        val scanId = UUID.randomUUID().toString()
        val modules = DemoSeedConstants.DTC_CODES
        val readings = mapOf(
            "voltage" to 13.6,
            "rpm" to 0,
            "imReadiness" to DemoSeedConstants.im9ReadinessRatio(),
            "calId" to "342Q200054213000",
            "cvn" to "025B2E13",
        )
        val scan = ScanModel(
            id = scanId,
            vehicleId = vehicleId,
            userId = userId,
            dtcCodes = modules,
            rawData = "scan_rapide_v2",
            protocol = "unknown",
            mileage = 142000,
            liveDataSnapshot = readings,
            offlineCreated = true,
            createdAt = now,
            vin = vehicle.chassisNumber,
            pid31Km = 1376,
            deviceProfile = "exd_obd",
        )
        val scanEntity = EntityMapper.toScanEntity(scan, gson)
        // The DAO's database is cast to the concrete Room implementation. The true argument is
        // Room's inTransaction flag, so the DaoTask runs inside a transaction.
        CoroutinesRoom.execute(
            scanDao.database as NordeDexLocalDatabase_Impl, true,
            DaoTask(5, scanDao, scanEntity),
        )

        // Each maintenance type produces its own record with a fresh UUID, written in its own
        // transaction.
        for (type in DemoSeedConstants.MAINTENANCE_TYPES) {
            val interval = DemoSeedConstants.mileageForService(type)
            // The next due mileage is the service mileage plus a fixed step: 15000 for the air
            // filter, 10000 for tyre rotation, and 5000 otherwise. For example, an air filter
            // serviced at 130000 becomes due at 145000.
            val dueMileage = interval + when (type) {
                "Filtre à air" -> 15000
                "Pneus (rotation)" -> 10000
                else -> 5000
            }
            // doneAt is 30 days earlier, which is 2,592,000,000 ms. The 30L keeps that product in
            // Long, since it exceeds Int's maximum of about 2.147e9.
            val record = MaintenanceRecord(
                id = UUID.randomUUID().toString(),
                vehicleId = vehicleId,
                userId = userId,
                operationType = type,
                doneAt = now - 30L * 24 * 60 * 60 * 1000,
                mileageAtService = interval,
                nextServiceMileage = dueMileage,
                validatedByUser = true,
                source = "demo_seed",
            )
            val entity = EntityMapper.toMaintenanceEntity(record, gson)
            CoroutinesRoom.execute(
                maintenanceDao.primary as NordeDexLocalDatabase_Impl, true,
                DaoTask(3, maintenanceDao, entity),
            )
        }

        // Reached only after the vehicle, the scan and every maintenance record were written. Any
        // exception from those writes propagates instead.
        return vehicleId
    }
}
