/*
 * Resolves a DTC code to a DtcKnowledge entry by querying the Firestore ad_dtc_knowledge
 * collection for an exact dtcCode and keeping the maximum entry under a ComparatorSet ordering.
 * lookupDtc falls back to the local catalog, tagged sae_local with confidence 0.7, while
 * lookupConfidence returns only the best score.
 */
package app.maintenance

import app.dtc.lookup
import app.util.SortComparator
import com.nordedex.congo.data.model.DtcKnowledge
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await
import java.util.Locale

class DtcRepository {
    suspend fun lookupDtc(code: String): DtcKnowledge {
        // Trimming and uppercasing make " p0301 " query as "P0301"; Locale.ROOT keeps case rules
        // independent of the device locale.
        val normalized = code.trim().uppercase(Locale.ROOT)
        // Any query or mapping failure becomes null here, so the local catalog is used instead of
        // the error propagating.
        val remote = runCatching {
            val snapshot = knowledgeCollection()
                .whereEqualTo("dtcCode", normalized)
                .get()
                .await()
            val best = snapshot.toKnowledgeList()
                .maxWithOrNull(ComparatorSet(SortComparator(2), 0))
            best
        }.getOrNull()

        if (remote != null && !remote.diagnosis.isBlank()) {
            return remote
        }

        // No usable remote entry: build one from the local SAE catalog
        val fallback = lookup(normalized)
        return DtcKnowledge(
            dtcCode = normalized,
            context = fallback.system,
            diagnosis = fallback.title,
            causes = listOf(fallback.technical),
            solution = fallback.drivingImpact,
            source = "sae_local",
            confidenceScore = 0.7f,
        )
    }

    suspend fun lookupConfidence(code: String): Float {
        val normalized = code.trim().uppercase(Locale.ROOT)
        // Nothing catches here, so a failed query throws to the caller.
        val snapshot = knowledgeCollection()
            .whereEqualTo("dtcCode", normalized)
            .get()
            .await()

        val best = snapshot.toKnowledgeList()
            .maxWithOrNull(ComparatorSet(SortComparator(3), 1))
        return best?.confidenceScore ?: 0.0f
    }

    private companion object {
        fun knowledgeCollection(): CollectionReference =
            FirebaseFirestore.getInstance().collection("ad_dtc_knowledge")

        fun QuerySnapshot.toKnowledgeList(): ArrayList<DtcKnowledge> =
            documents.mapNotNullTo(arrayListOf()) { snapshot ->
                snapshot.toObject(DtcKnowledge::class.java)?.copy(id = snapshot.id)
            }
    }
}
