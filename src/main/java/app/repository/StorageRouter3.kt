package app.repository

import com.nordedex.congo.data.model.ScanModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Each call picks the cloud or local store afresh through selectStore, so a mode change applies to
 * the next call.
 */
class StorageRouter3(
    private val cloudStore: ScanService,
    private val localStore: ScanLocalRepository,
    private val storageMode: StorageModeProvider,
) : ScanService {

    override suspend fun saveScan(scan: ScanModel): Result<String> =
        selectStore().saveScan(scan)

    override suspend fun fetchReadings(scanId: String, limit: Int) {
        selectStore().fetchReadings(scanId, limit)
    }

    override suspend fun deleteScan(scanId: String): Result<Unit> =
        selectStore().deleteScan(scanId)

    override suspend fun fetchScanStatus(scanId: String): Result<String?> =
        selectStore().fetchScanStatus(scanId)

    override suspend fun updateScan(scanId: String, data: Map<String, Any?>): Result<Unit> =
        selectStore().updateScan(scanId, data)

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeScans(storeSlug: String?, userId: String): Flow<Result<List<ScanModel>>> =
        flow { emit(selectStore()) }
            .flatMapLatest { it.observeScans(storeSlug, userId) }

    // Cloud store when the storage mode says so, local store otherwise
    suspend fun selectStore(): ScanService =
        if (storageMode.isCloudEnabled()) cloudStore else localStore
}
