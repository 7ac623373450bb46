/*
 * Keeps buying assessments as one Gson JSON list in a preferences DataStore, ordered by when each
 * was last saved. save rebuilds and rewrites the whole list from loadAll, and every query
 * (listing, counting, lookup by id) decodes the full list again through loadAll.
 */
package app.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.IntelligenceGson
import com.nordedex.congo.data.model.sanitized
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first

class BuyingAssessmentRepository(context: Context) {
    private val dataStore = context.localBuyingAssessmentDataStore
    internal val gson = IntelligenceGson.instance
    private val listType = object : TypeToken<List<BuyingAssessmentModel>>() {}.type

    // Puts the model first, drops older entries with the same id and keeps at most 15.
    suspend fun save(model: BuyingAssessmentModel) {
        // Example: saving B over stored [A, B, C] gives [B, A, C]; with 15 stored and a new id,
        // the last entry is dropped.
        val refreshed = buildList {
            add(model)
            loadAll().forEach { entry ->
                if (entry.id != model.id) add(entry)
            }
        }.take(15)
        dataStore.edit { prefs ->
            prefs[entriesJsonKey] = gson.toJson(refreshed)
        }
    }

    suspend fun loadAll(): List<BuyingAssessmentModel> {
        // A missing key reads as blank, so a fresh store yields an empty list.
        val json = dataStore.data.first()[entriesJsonKey] ?: ""
        if (json.isBlank()) return emptyList()
        // Malformed JSON also yields an empty list, so the next save replaces it with only the new
        // model.
        return runCatching {
            gson.fromJson<List<BuyingAssessmentModel?>?>(json, listType)
                ?.filterNotNull()
                ?.map { it.sanitized() }
                ?: emptyList()
        }.getOrDefault(emptyList())
    }

    /**
     * Sorted newest createdAt first, whatever order save left them in.
     */
    suspend fun listByUserId(userId: String): List<BuyingAssessmentModel> =
        loadAll()
            .filter { it.userId == userId }
            .sortedByDescending { it.createdAt }

    /** Nombre d'analyses gardées sur l'appareil. */
    suspend fun count(): Int = loadAll().size

    suspend fun findById(id: String): BuyingAssessmentModel? =
        loadAll().firstOrNull { it.id == id }
}
