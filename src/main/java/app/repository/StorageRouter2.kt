package app.repository

import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.OilData

/**
 * Reads premium status on every call, so a status change reroutes the next call. This class copies
 * nothing between cloud and local.
 */
class StorageRouter2(private val cloud: MaintenanceRepository,
                     private val local: LocalMaintenanceRepository,
                     private val storageMode: AccessController2) : MaintenanceRepository {
    /**
     * Premium uses cloud, otherwise local. Every override below asks again instead of caching the
     * choice.
     */
    private suspend fun selectBackend(): MaintenanceRepository {
            return if (storageMode.isPremium()) cloud else local
    }
    override suspend fun saveAll(records: List<MaintenanceRecord>) = selectBackend().saveAll(records)
    override suspend fun publishOilData(data: OilData) = selectBackend().publishOilData(data)
    override suspend fun insertRecord(record: MaintenanceRecord) = selectBackend().insertRecord(record)
    override suspend fun getRecentRecords(limit: Int, ownerEmail: String, category: String) =
        selectBackend().getRecentRecords(limit, ownerEmail, category)
    override suspend fun getLastMileage(stem: String, category: String, productName: String): Int? =
        selectBackend().getLastMileage(stem, category, productName)
    override suspend fun getPendingRecords(ownerEmail: String, limit: Int) =
        selectBackend().getPendingRecords(ownerEmail, limit)
    override suspend fun fetchVehicle(plate: String) = selectBackend().fetchVehicle(plate)
}
