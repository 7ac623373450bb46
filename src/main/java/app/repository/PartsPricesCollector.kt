/*
 * Streams Firestore's active ad_parts_prices documents as PartPrice lists into a ProducerScope
 * supplied by the caller. collect registers a snapshot listener and maps each document field by
 * field, with fallbacks for missing values. It then suspends in awaitClose until the producer
 * closes, and removes the listener at that point.
 */
package app.repository

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PartsPricesCollector(private val provider: FirestoreProvider) {

    /** Streams active parts prices into the producer until it is closed, then removes the listener. */
    suspend fun collect(collector: ProducerScope<List<PartPrice>>) {
        val listener = provider.firestore.collection("ad_parts_prices")
            .whereEqualTo("isActive", true)
            .addSnapshotListener { snap, err ->
                if (err != null || snap == null) return@addSnapshotListener
                // Each snapshot rebuilds the whole list; errors and null snapshots send nothing.
                val result = snap.documents.map { doc ->
                    PartPrice(
                        id = doc.id,
                        title = doc.getString("title") ?: "",
                        priceMin = doc.getLong("priceMin")?.toInt() ?: 0,
                        priceMax = doc.getLong("priceMax")?.toInt() ?: 0,
                        platform = doc.getString("platform") ?: "bgm",
                        url = doc.getString("url") ?: "",
                        category = doc.getString("category") ?: "engine",
                        brand = doc.getString("brand") ?: "일반",
                        vehicleMakes = (doc.get("vehicleMakes") as? List<*>)
                            ?.filterIsInstance<String>() ?: emptyList()
                    )
                }
                collector.trySend(result)
            }
        // Suspends here until the producer closes; returning earlier would leave the listener
        // attached.
        collector.awaitClose { listener.remove() }
    }
}
