/*
 * Sends each ScanService call to either a cloud or a local scan store. selectStore asks the
 * AccessController through isPremium and makes this choice on every call, so no store is cached.
 * observeScans makes the choice once, when its flow is collected, and keeps it for that
 * collection.
 */
package app.repository

import com.nordedex.congo.data.model.ScanModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class StorageRouter3(
    private val cloudStore: ScanService,
    private val localStore: ScanLocalRepository,
    private val storageMode: AccessController,
) : ScanService {

    override suspend fun saveScan(scan: ScanModel) =
        selectStore().saveScan(scan)

    override suspend fun updateMileage(scanId: String, limit: Int) {
        selectStore().updateMileage(scanId, limit)
    }

    override suspend fun getScanById(scanId: String) =
        selectStore().getScanById(scanId)

    override suspend fun getLatestScanByUserId(scanId: String) =
        selectStore().getLatestScanByUserId(scanId)

    override suspend fun getLatestScanByVehicleAndUser(scanId: String, data: String) =
        selectStore().getLatestScanByVehicleAndUser(scanId, data)

    /**
     * flow{} defers the suspending selectStore call until collection, because observeScans is not
     * a suspend function; flatMapLatest then forwards the chosen store's flow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeScans(storeSlug: String?, userId: String): Flow<*> =
        flow { emit(selectStore()) }
            .flatMapLatest { it.observeScans(storeSlug, userId) }

    // Cloud store when the storage mode says so, local store otherwise
    suspend fun selectStore(): ScanService =
        if (storageMode.isPremium()) cloudStore else localStore
}
