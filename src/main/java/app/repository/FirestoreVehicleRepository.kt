/*
 * Implements VehicleApi by forwarding each call to a single VehicleRepository, with no caching and
 * no change to the results. Several methods call differently named cloud methods, so the body, not
 * the method name, tells which operation runs.
 */
package app.repository

import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.flow.Flow
import x8.IdentityUpdateResult
import x8.VehicleRepository

/**
 * Côté cloud de [StorageRouter] : les opérations de [VehicleApi] sur la collection Firestore
 * `ad_vehicles`, confiées à [VehicleRepository].
 */
class FirestoreVehicleRepository : VehicleApi {
    /**
     * Built together with this repository, so each instance gets its own VehicleRepository.
     */
    private val cloud = VehicleRepository()

    override suspend fun registerVehicle(
        userId: String,
        ownerId: String,
        chassisNumber: String,
        plate: String,
        chassisNumberInput: String
    ): IdentityUpdateResult = cloud.updateVehicleIdentity(userId, ownerId, chassisNumber, plate, chassisNumberInput)

    override suspend fun updateVehicle(vehicle: VehicleModel): String = cloud.addVehicleAndActivate(vehicle)

    /**
     * Returns the count from countVisibleVehicles, not a vehicle.
     */
    override suspend fun fetchVehicle(vehicleId: String): Int = cloud.countVisibleVehicles(vehicleId)

    override suspend fun fetchVin(vehicleId: String): VehicleModel? = cloud.getVehicle(vehicleId)

    override suspend fun fetchTroubleCodes(userId: String, plate: String): VehicleModel? = cloud.findByPlate(userId, plate)

    override suspend fun fetchModels(userId: String, chassisNumber: String): VehicleModel? =
        cloud.findByChassisNumber(userId, chassisNumber)

    override fun observeVehicle(userId: String): Flow<List<VehicleModel>> = cloud.observeVehicles(userId)

    /**
     * Sends a one-entry map that sets currentEngineRef, with userId as the first argument of
     * updateVehicleFields.
     */
    override suspend fun fetchEngines(userId: String, engineType: String) {
        cloud.updateVehicleFields(userId, mapOf("currentEngineRef" to engineType))
    }

    override suspend fun archiveVehicle(vehicleId: String, uid: String) = cloud.archiveVehicle(vehicleId, uid)

    override suspend fun fetchVehicleInfo(userId: String, fuelType: String) {
        cloud.updateVehicleFields(userId, mapOf("fuelType" to fuelType))
    }

    /**
     * The Boolean from recordMileage, like the one from correctMileage below, is returned
     * unchanged.
     */
    override suspend fun fetchDtcs(kilometers: Int, vehicleId: String, ownerId: String): Boolean =
        cloud.recordMileage(kilometers, vehicleId, ownerId)

    override suspend fun fetchFreezeFrames(mileageUpdate: Int, vehicleId: String, ownerId: String): Boolean =
        cloud.correctMileage(mileageUpdate, vehicleId, ownerId)

    override suspend fun saveVehicle(data: VehicleModel): String = cloud.saveVehicle(data)

    /**
     * The map reaches updateVehicleFields unchanged, with vehicleId as its first argument.
     */
    override suspend fun postTelemetry(vehicleId: String, data: Map<String, Any>) {
        cloud.updateVehicleFields(vehicleId, data)
    }

    /**
     * Returns the list that listVehiclesForUser gives for userId.
     */
    override suspend fun deleteVehicle(userId: String): List<VehicleModel> = cloud.listVehiclesForUser(userId)
}
