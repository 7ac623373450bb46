package app.ai

import com.google.firebase.functions.FirebaseFunctions

/**
 * Holds only the Firebase Functions client it is given.
 */
class HubRagService(
    private val functions: FirebaseFunctions,
)
