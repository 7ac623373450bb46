/*
 * Keeps a newest-first history of decoded VINs in a DataStore, with at most 20 entries and one per
 * VIN. Both recordDecode and getPayloadForVin trim and uppercase the VIN and read through
 * loadEntries. recordDecode rewrites the list under a mutex.
 */
package app.storage

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.catalog.ui.ShopEffectLambda
import app.storage.VinDecodeHistoryStorage.vinDecodeHistoryDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray

/**
 * This is top-level, so every repository instance shares it. It keeps the loadEntries read and the
 * later edit of concurrent recordDecode calls from interleaving and losing an entry.
 */
private val recordDecodeLock = Mutex()

class VinDecodeHistoryRepository(context: Context) {

    val dataStore = context.vinDecodeHistoryDataStore

    suspend fun recordDecode(vin: String, payload: String) {
        val cleanedVin = vin.trim().uppercase()
        val entry = DecodedVinEntry(
            vin = cleanedVin,
            payloadJson = payload,
            decodedAt = System.currentTimeMillis()
        )
        // Newest entry first, older entries for the same VIN dropped, at most 20 kept
        recordDecodeLock.withLock {
            // Example: with 20 stored entries and one already for this VIN, the result is 1 + 19 =
            // 20. With no match, 21 entries are cut to 20, dropping the oldest one.
            dataStore.edit(ShopEffectLambda(this, (listOf(entry) + loadEntries().filter { it.vin != cleanedVin }).take(20), null, 6) as suspend (MutablePreferences) -> Unit)
        }
    }

    suspend fun loadEntries(): List<DecodedVinEntry> {
        val payload = dataStore.data.first()[VinDecodeHistoryStorage.entriesKey].orEmpty()
        if (payload.isBlank()) return emptyList()
        // Any parse error throws away the whole list, not just the bad item. A missing decodedAt
        // reads as 0, which sorts that entry last.
        return runCatching {
            val array = JSONArray(payload)
            buildList {
                for (index in 0 until array.length()) {
                    val item = array.getJSONObject(index)
                    add(
                        DecodedVinEntry(
                            vin = item.optString("vin").uppercase(),
                            payloadJson = item.optString("payload"),
                            decodedAt = item.optLong("decodedAt")
                        )
                    )
                }
            }.sortedByDescending { it.decodedAt }
        }.getOrDefault(emptyList())
    }

    suspend fun getPayloadForVin(vin: String): String? {
        val cleanedVin = vin.trim().uppercase()
        return loadEntries().firstOrNull { it.vin == cleanedVin }?.payloadJson
    }
}
