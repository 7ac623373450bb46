/*
 * Implements MaintenanceRepository by sending each call to one of two backends, chosen again on
 * every call: cloud when storageMode reports premium, local otherwise. Nothing is kept between
 * calls, so a change in premium status applies from the next call on. Later operations may
 * therefore reach a different store than earlier ones.
 */
package app.repository

import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.OilData

class StorageRouter2(private val cloud: MaintenanceRepository,
                     private val local: LocalMaintenanceRepository,
                     private val storageMode: AccessController) : MaintenanceRepository {
    suspend fun selectBackend(): MaintenanceRepository {
            return if (storageMode.isPremium()) cloud else local
    }
    /**
     * Each override passes its arguments through unchanged and returns whatever the chosen backend
     * returns.
     */
    override suspend fun deleteByIds(records: List<String>) = selectBackend().deleteByIds(records)
    override suspend fun saveOilData(data: OilData) = selectBackend().saveOilData(data)
    override suspend fun saveMaintenance(record: MaintenanceRecord) = selectBackend().saveMaintenance(record)
    override suspend fun getMaintenanceForVehicle(limit: Int, ownerEmail: String, category: String) =
        selectBackend().getMaintenanceForVehicle(limit, ownerEmail, category)
    override suspend fun getLastMaintenanceMileage(stem: String, category: String, productName: String) =
        selectBackend().getLastMaintenanceMileage(stem, category, productName)
    override suspend fun getMaintenanceForVin(ownerEmail: String, limit: Int) =
        selectBackend().getMaintenanceForVin(ownerEmail, limit)
    override suspend fun getVehicleModel(plate: String) = selectBackend().getVehicleModel(plate)
}
