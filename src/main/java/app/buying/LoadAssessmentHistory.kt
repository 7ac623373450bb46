/*
 * Builds the user's assessment history from Firestore, at most 10 documents newest first, and from
 * every entry vm.localStore holds for the user. Each source falls back independently to an empty
 * list on failure, and one unreadable document is logged and skipped without losing the rest. The
 * merged list is filtered for expiry, sorted with AssessmentDateComparator and cut to 10 before
 * being published to vm._currency.
 */
package app.buying

import android.util.Log
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.sanitized
import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await

class LoadAssessmentHistory(private val viewModel: BuyingAssessmentViewModel, private val userId: String) {
    suspend fun run() {
        val vm = viewModel
        val remote: List<BuyingAssessmentModel> = runCatching {
            // Filtering on userId while ordering by createdAt needs a Firestore composite index,
            // so this query can fail even when online.
            val snapshot = vm.firestore
                .collection("ad_buying_assessments")
                .whereEqualTo("userId", userId)
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(10)
                .get()
                .await()
            buildList {
                snapshot.documents.forEach { doc ->
                    runCatching { doc.toObject(BuyingAssessmentModel::class.java)?.sanitized() }
                        .onFailure { e -> Log.w("BUYING", "document ${doc.id} illisible", e) }
                        .getOrNull()?.let { add(it) }
                }
            }
        }.onFailure { e -> Log.w("BUYING", "historique distant indisponible (hors ligne ou index manquant)", e) }
            .getOrDefault(emptyList())
        val local: List<BuyingAssessmentModel> = runCatching {
            vm.localStore.listByUserId(userId)
        }.onFailure { Log.w("BUYING", "historique local illisible", it) }
            .getOrDefault(emptyList())
            .map { it.sanitized() }
        // Local and remote entries are concatenated without removing duplicates, and their final
        // order comes only from the comparator.
        val active = local + remote
        // Expired assessments are dropped; those without an expiry date are kept.
        vm._currency.value = active
            .filter { a -> a.expiresAt?.toDate()?.after(java.util.Date()) ?: true }
            .sortedWith(AssessmentDateComparator())
            .take(10)
        Log.d("BUYING", "historique: distant=${remote.size} local=${local.size} retenu=${vm.currency.value.size}")
    }
}
