package app.repository

import app.background.DatabaseBuilderFactory
import app.data.dao.CatalogLocalStore
import app.data.dao.EntityMapper
import app.data.dao.TaskHolder
import app.data.dao.VehicleLocalDataSource
import app.database.DaoTask
import app.util.DemoSeedConstants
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
     * Returns the new vehicle id, or null when the user id is blank or the user already has an
     * unarchived vehicle. A user who already has vehicles therefore never receives demo data.
     */
    suspend fun seedDemoData(userId: String): String? {
        if (userId.isBlank()) return null
        if (vehicleRepository.countUnarchivedByUser(userId) > 0) return null

        // One timestamp is shared by the vehicle, the scan and the maintenance records so their
        // dates line up.
        val now = System.currentTimeMillis()
        val vehicleId = UUID.randomUUID().toString()

        val vehicle = VehicleModel(
            id = vehicleId,
            ownerId = userId,
            userId = userId,
            vin = "JTMBFREV3HJ132319",
            vinSource = "manual",
            plateNumber = "BZ-2017-RV",
            brand = "Toyota",
            model = "RAV4",
            year = 2017,
            fuelType = "Essence",
            transmission = "manual",
            scanAccountLocked = true,
            estimatedMileageKm = 142000,
            lastKnownMileageKm = 142000,
            mileageSource = "ecu",
            mileageUpdatedAt = 250.toInt(),
            createdAtMillis = now,
            updatedAtMillis = now,
            isArchived = false,
            isDemo = true,
            isDeleted = false,
        )
        val vehicleEntity = EntityMapper.vehicleToEntity(vehicle, gson, now, 8)
        vehicleRepository.insertVehicle(vehicleEntity)

        // The scan's mileage and VIN repeat the vehicle record above so the demo stays consistent.
        val scanId = UUID.randomUUID().toString()
        val modules = DemoSeedConstants.modules
        val readings = mapOf(
            "voltage" to 13.6,
            "rpm" to 0,
            "imReadiness" to DemoSeedConstants.imReadiness(),
            "calId" to "342Q200054213000",
            "cvn" to "025B2E13",
        )
        val scan = ScanModel(
            id = scanId,
            vehicleId = vehicleId,
            ownerId = userId,
            modules = modules,
            scanType = "scan_rapide_v2",
            mode = "unknown",
            mileageAtScanKm = 142000,
            readings = readings,
            isComplete = true,
            scannedAtMillis = now,
            vinRead = vehicle.vin,
            backgroundHealthVersion = 1376,
            originApp = "exd_obd",
        )
        val scanEntity = EntityMapper.scanToEntity(scan, gson)
        DatabaseBuilderFactory.runInDatabase(
            scanDao.database as NordeDexLocalDatabase_Impl,
            DaoTask(5, scanDao, scanEntity),
        )

        for (type in DemoSeedConstants.maintenanceTypes) {
            val interval = DemoSeedConstants.intervalFor(type)
            // Due mileage is the interval plus a type-specific margin. With a 10000 km interval,
            // the air filter comes due at 25000 km, tyre rotation at 20000 km and anything else at
            // 15000 km.
            val dueMileage = interval + when (type) {
                "Filtre à air" -> 15000
                "Pneus (rotation)" -> 10000
                else -> 5000
            }
            // The last service is dated 30 days back, and its mileage equals the interval. The 30L
            // keeps the 2,592,000,000 ms product in Long, since it would overflow Int.
            val record = MaintenanceRecord(
                id = UUID.randomUUID().toString(),
                vehicleId = vehicleId,
                ownerId = userId,
                type = type,
                lastDoneAtMillis = now - 30L * 24 * 60 * 60 * 1000,
                lastDoneAtMileageKm = interval,
                nextDueMileageKm = dueMileage,
                isActive = true,
                origin = "demo_seed",
            )
            val entity = EntityMapper.maintenanceToEntity(record, gson)
            DatabaseBuilderFactory.runInDatabase(
                maintenanceDao.database as NordeDexLocalDatabase_Impl,
                DaoTask(3, maintenanceDao, entity),
            )
        }

        return vehicleId
    }
}
