/*
 * Groups the community annotation operations behind one class. Three callable Cloud Functions
 * submit, mark or report an annotation, and each returns a Result instead of throwing. A
 * server-side count gives the signed-in user's annotations since the start of the local month.
 * annotationsFor builds a callbackFlow and hands its producer scope, together with this
 * repository, to AnnotationsCollector.
 */
package app.repository

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.AggregateSource
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import java.util.Calendar

/**
 * Repository pour le systeme d'annotations communautaires.
 *
 * <p>Centralise les 3 appels Cloud Function (submitAnnotation, markAnnotationHelpful,
 * reportAnnotation) et la query Firestore qui compte les annotations du mois courant.
 */
class AnnotationRepository(
    private val auth: FirebaseAuth,
    internal val firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions
) {

    /**
     * Compte le nombre d'annotations soumises par le user
     * depuis le debut du mois courant, via un aggregate {@code count()} cote serveur.
     */
    suspend fun countThisMonthAnnotations(): Int {
        // A signed-out user gets 0 without any query being run.
        val uid = auth.currentUser?.uid ?: return 0
        // Uses the device's local time zone. On the 17th at 14:05, for example, this gives the 1st
        // at 00:00:00.000 of the same month, which is the lower bound for createdAt.
        val startOfMonth = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
        // The count() aggregate with AggregateSource.SERVER makes the server return only the
        // number, without sending back the matching documents.
        val snapshot = firestore.collection("ad_intelligence_annotations")
            .whereEqualTo("authorUid", uid)
            .whereGreaterThanOrEqualTo("createdAt", Timestamp(startOfMonth))
            .count()
            .get(AggregateSource.SERVER)
            .await()
        // The aggregate count is a Long and is narrowed to Int here.
        return snapshot.count.toInt()
    }

    @JvmName("markAnnotationHelpful")
    suspend fun markAnnotationHelpful(annotationId: String): Result<Unit> =
        runCatching {
            // Any exception from the call is caught by runCatching and returned as Result.failure.
            // The response data is ignored.
            functions.getHttpsCallable("markAnnotationHelpful")
                .call(mapOf("annotationId" to annotationId))
                .await()
            Unit
        }

    @JvmName("reportAnnotation")
    suspend fun reportAnnotation(annotationId: String): Result<Unit> =
        runCatching {
            // Works the same way as markAnnotationHelpful: failures become Result.failure and the
            // response is discarded.
            functions.getHttpsCallable("reportAnnotation")
                .call(mapOf("annotationId" to annotationId))
                .await()
            Unit
        }

    @Suppress("UNCHECKED_CAST")
    @JvmName("submitAnnotation")
    suspend fun submitAnnotation(
        vinFamilyKey: String,
        topic: String,
        content: String,
        mileageAtTime: Int?
    ): Result<String> = runCatching {
        val payload = buildMap<String, Any> {
            put("vinFamilyKey", vinFamilyKey)
            put("topic", topic)
            put("content", content)
            // A null mileage is left out of the payload rather than sent as null, since the map's
            // value type is non-null Any.
            if (mileageAtTime != null) {
                put("mileageAtTime", mileageAtTime)
            }
        }
        val result = functions.getHttpsCallable("submitAnnotation").call(payload).await()
        // If the response is not a map with a String annotationId, the cast throws and runCatching
        // turns it into a failure.
        val data = result.data as Map<String, Any>
        data["annotationId"] as String
    }

    /** Annotations approuvées d'une famille de véhicules, mises à jour en direct (voir [AnnotationsCollector]). */
    fun annotationsFor(vinFamilyKey: String): Flow<List<*>> =
        callbackFlow { AnnotationsCollector(vinFamilyKey, this@AnnotationRepository).collect(this) }
}
