/*
 * Wraps Firebase callable Cloud Functions in the us-central1 region behind suspend methods. Each
 * named method builds an argument map and goes through callFunction, which awaits the call and
 * returns its data as a Gson JsonObject. Only uploadImage reads a field out of that object.
 */
package app.cache.resume

import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.tasks.await

class CloudFunctionsClient(
    private val gson: Gson
) {
    private val functions = FirebaseFunctions.getInstance("us-central1")

    suspend fun callFunction(name: String, data: Map<String, Any?>): JsonObject {
        val result = functions.getHttpsCallable(name).call(data).await()
        // The returned data is written to JSON and parsed back, so a nested map becomes a
        // JsonObject; null data gives "null", which parses to null and is replaced by an empty
        // JsonObject.
        return gson.fromJson(gson.toJson(result.data), JsonObject::class.java) ?: JsonObject()
    }

    /** Envoie une image (base64) au serveur et rend l'adresse où elle est rangée. */
    suspend fun uploadImage(imageBase64: String): String =
        callFunction("uploadImage", mapOf("imageBase64" to imageBase64)).get("url").asString

    suspend fun submitDispute(
        partnerWorkspaceId: String,
        title: String,
        description: String,
        interventionRef: String,
        attachments: List<Any?>
    ): JsonObject =
        callFunction(
            "submitDispute",
            mapOf(
                "partnerWorkspaceId" to partnerWorkspaceId,
                "title" to title,
                "description" to description,
                "interventionRef" to interventionRef,
                "attachments" to attachments
            )
        )

    /**
     * The two flags are sent unchanged, nested under "optOut" next to the language.
     */
    suspend fun updatePushPreferences(
        marketing: Boolean,
        operational: Boolean,
        preferredLanguage: String
    ): JsonObject =
        callFunction(
            "updatePushPreferences",
            mapOf(
                "optOut" to mapOf(
                    "marketing" to marketing,
                    "operational" to operational
                ),
                "preferredLanguage" to preferredLanguage
            )
        )
}
