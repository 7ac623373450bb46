/*
 * Reads and writes user records in the Firestore `ad_users` collection, and calls Firebase
 * callable functions for points, affiliate codes and country counts. Reads go through userDocument
 * and the shared toUserModel conversion, which logs a failed deserialization and returns null.
 * Most writes merge into the document, so fields they don't name stay as they are. Blank ids or
 * codes make most methods return early without touching Firestore.
 */
package app.repository

import android.util.Log
import com.nordedex.congo.data.model.UserModel
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

class UserRepository {
  private val firestore = FirebaseFirestore.getInstance()
  private val functions = FirebaseFunctions.getInstance()

  suspend fun getUser(userId: String): UserModel? {
    // A blank id returns null without any Firestore read.
    if (userId.isBlank()) return null
    val snapshot = userDocument(userId).get().await()
    return snapshot.toUserModel()
  }

  /** Nombre de véhicules du compte dans `ad_vehicles`. */
  suspend fun getVehicleCount(userId: String): Int =
    firestore.collection("ad_vehicles").whereEqualTo("userId", userId).get().await().size()

  /** Merges the non-null fields into the user document in `ad_users`, leaving other fields untouched. */
  /** Flux live de `ad_users/{userId}` ; null quand le document manque ou qu'une lecture échoue. */
  fun observeUser(userId: String): Flow<UserModel?> = callbackFlow {
    // An error is sent as null instead of closing the flow, so collectors keep receiving later
    // snapshots.
    val registration = userDocument(userId).addSnapshotListener { snapshot, error ->
      trySend(if (error != null) null else snapshot?.toUserModel())
    }
    // callbackFlow requires awaitClose; removing the listener here stops Firestore updates once
    // the collector cancels.
    awaitClose { registration.remove() }
  }

  suspend fun mergeUserFields(userId: String, fields: Map<String, Any?>) {
    if (userId.isBlank() || fields.isEmpty()) return
    // Null values are dropped, so they never overwrite stored data: {"a" to 1, "b" to null} writes
    // only "a".
    userDocument(userId).set(fields.filterValues { it != null }, SetOptions.merge()).await()
  }

  suspend fun registerCountryPresence(countryCode: String) {
    if (countryCode.isBlank()) return
    // A failed call is only logged, so callers never see the exception.
    Result.runCatching {
      // This call uses its own instance pinned to "us-central1" rather than the shared functions
      // field.
      FirebaseFunctions.getInstance("us-central1")
        .getHttpsCallable("registerCountryPresence")
        .call(mapOf("countryCode" to countryCode))
        .await()
    }.onFailure { error ->
      Log.w("UserRepository", "Comptage pays non enregistré: ${error.message}")
    }
  }

  suspend fun saveDongle(userId: String, type: String, macAddress: String, alias: String) {
    mergeUserFields(
      userId = userId,
      fields = mapOf(
        "dongleType" to type,
        "dongleMacAddress" to macAddress,
        "dongleAlias" to alias,
      ),
    )
  }

  suspend fun clearDongle(userId: String) {
    if (userId.isBlank()) return
    // Unlike the merged sets elsewhere, update fails when the document does not exist.
    userDocument(userId)
      .update(
        mapOf(
          "dongleType" to FieldValue.delete(),
          "dongleMacAddress" to FieldValue.delete(),
          "dongleAlias" to FieldValue.delete(),
        ),
      )
      .await()
  }

  suspend fun awardPoints(action: String, contextId: String?): Map<String, Any> {
    // A null contextId is sent as an empty string; a result that is not a map becomes an empty
    // map.
    val result = functions.getHttpsCallable("awardPoints")
      .call(mapOf("action" to action, "contextId" to (contextId ?: "")))
      .await()
    @Suppress("UNCHECKED_CAST")
    return result.data as? Map<String, Any> ?: emptyMap()
  }

  suspend fun applyAffiliateCode(userId: String, code: String) {
    if (userId.isBlank() || code.isBlank()) return
    val snapshot = userDocument(userId).get().await()
    // A code is stored only when none is saved yet, so an existing code is never replaced.
    if (!snapshot.getString("affiliateCode").isNullOrBlank()) return
    mergeUserFields(userId, mapOf("affiliateCode" to code.uppercase()))
  }

  suspend fun resolveAffiliateCode(code: String): Map<String, Any?> {
    // The code is trimmed and uppercased before sending, so " ab12 " is sent as "AB12".
    val result = functions.getHttpsCallable("resolveAffiliateCode")
      .call(mapOf("code" to code.trim().uppercase()))
      .await()
    @Suppress("UNCHECKED_CAST")
    return result.data as? Map<String, Any?> ?: emptyMap()
  }

  suspend fun incrementDiagnosticsCount(userId: String) {
    if (userId.isBlank()) return
    // With merge, the increment creates the document or the field at 1 when missing.
    userDocument(userId)
      .set(mapOf("diagnosticsCount" to FieldValue.increment(1)), SetOptions.merge())
      .await()
  }

  internal fun userDocument(userId: String): DocumentReference = firestore.collection("ad_users").document(userId)

  private fun DocumentSnapshot.toUserModel(): UserModel? = toUserModel(this)

  companion object {
    // Any exception from toObject is logged with the document id and turned into null, as is a
    // missing document.
    internal fun toUserModel(snapshot: DocumentSnapshot): UserModel? =
      runCatching { snapshot.toObject(UserModel::class.java) }
        .onFailure { error -> Log.e("UserRepository", "UserModel deserialization failed for ${snapshot.id}", error) }
        .getOrNull()
  }
}
