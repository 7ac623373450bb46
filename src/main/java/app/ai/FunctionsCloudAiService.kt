package app.ai

import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson

/**
 * Holds the Firebase Functions client, a Gson instance and a HubRagService.
 */
class FunctionsCloudAiService(
    private val functions: FirebaseFunctions,
    private val gson: Gson,
    private val hubRagService: HubRagService,
) {

}
