/*
 * Declares a user's vehicle operations as suspending calls, except observeVehicles, which returns
 * a Flow of lists to collect. Identity corrections report their outcome as an IdentityUpdateResult
 * instead of a plain value.
 */
package x8

import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.flow.Flow

/** Accès aux véhicules d'un compte (collection `ad_vehicles`). */
interface VehicleApi {
    suspend fun saveVehicle(vehicle: VehicleModel): String
    suspend fun addVehicleAndActivate(vehicle: VehicleModel): String
    suspend fun countVisibleVehicles(uid: String): Int
    suspend fun listVehiclesForUser(uid: String): List<VehicleModel>
    fun observeVehicles(uid: String): Flow<List<VehicleModel>>
    suspend fun archiveVehicle(vehicleId: String, uid: String)
    suspend fun updateVehicleInTransaction(vehicleId: String, uid: String)
    /**
     * Lookups by chassis number or by normalized plate are scoped to one uid and return a nullable
     * VehicleModel.
     */
    suspend fun findByChassisNumber(uid: String, chassisNumber: String): VehicleModel?
    suspend fun findByPlate(uid: String, normalizedPlate: String): VehicleModel?
    suspend fun recordMileage(value: Int, vehicleId: String, source: String): Boolean
    suspend fun getVehicle(vehicleId: String): VehicleModel?
    suspend fun correctMileage(value: Int, vehicleId: String, ownerUid: String): Boolean
    /**
     * Fields are given as a map from name to value, and values may be null.
     */
    suspend fun updateVehicleFields(vehicleId: String, fields: Map<String, Any?>)
    /**
     * Takes the raw chassis and plate strings plus the chassis source. The sealed result separates
     * success, no change, invalid VIN, collision and error; the last three carry a message.
     */
    suspend fun updateVehicleIdentity(vehicleId: String, uid: String, newChassisRaw: String, newPlateRaw: String, chassisSource: String): IdentityUpdateResult
}
