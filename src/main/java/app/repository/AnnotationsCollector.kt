/*
 * Streams approved annotations for one VIN family key into a producer channel through a Firestore
 * snapshot listener, at most 20, highest helpfulCount first; each snapshot sends a whole new list.
 */
package app.repository

import com.google.firebase.firestore.Query
import com.nordedex.congo.data.model.AnnotationModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AnnotationsCollector(
  private val vin: String,
  private val repository: AnnotationRepository
) {

  suspend fun collect(emitter: ProducerScope<List<*>>) {
    // A blank key sends one empty list and closes the channel without error, so no query or
    // listener is set up.
    if (vin.isBlank()) {
      emitter.trySend(emptyList<Any>())
      emitter.close(null)
      return
    }

    val listener = repository.firestore
      .collection("ad_intelligence_annotations")
      .whereEqualTo("vinFamilyKey", vin)
      .whereEqualTo("status", "approved")
      .orderBy("helpfulCount", Query.Direction.DESCENDING)
      .limit(20L)
      .addSnapshotListener { snap, error ->
        if (error != null) {
          emitter.close(error)
          return@addSnapshotListener
        }
        // Documents that fail mapping or have blank content are dropped; a null snapshot sends an
        // empty list.
        emitter.trySend(snap?.documents?.mapNotNull { doc ->
          val annotation = doc.toObject(AnnotationModel::class.java)
            ?.copy(id = doc.id)
            ?.takeIf { it.content.isNotBlank() }
            ?: return@mapNotNull null
          annotation
        } ?: emptyList<Any>())
      }

    // Suspends until the channel closes, then detaches the Firestore listener.
    emitter.awaitClose { listener.remove() }
  }
}
