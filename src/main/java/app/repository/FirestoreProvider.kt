/*
 * Wraps the default Firestore instance and exposes the active parts price catalogue as a Flow fed
 * by a snapshot listener. Each snapshot is mapped through PartPriceModel.fromFirestore into a list
 * of PartPriceReference. The listener stays registered for as long as the flow is collected.
 */
package app.repository

import app.quote.PartPriceReference
import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.data.model.PartPriceModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// Holds the default Firestore instance
class FirestoreProvider {
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /** Catalogue des prix de référence des pièces (`ad_parts_prices`, fiches actives), suivi en continu. */
    fun getPartsCatalogue(): Flow<List<PartPriceReference>> = callbackFlow {
        val listener = firestore.collection("ad_parts_prices")
            .whereEqualTo("isActive", true)
            .addSnapshotListener { snap, err ->
                if (err != null || snap == null) return@addSnapshotListener
                // trySend does not suspend the listener; if the channel buffer is full, the list
                // is dropped.
                trySend(snap.documents.map { doc ->
                    val m = PartPriceModel.fromFirestore(doc.id, doc.data.orEmpty())
                    PartPriceReference(m.id, m.name, m.category, m.typicalPriceFcfa, m.minPriceFcfa, m.maxPriceFcfa, m.unit, m.synonyms)
                })
            }
        awaitClose { listener.remove() }
    }
}
