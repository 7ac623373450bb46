/*
 * Saves the diagnostic level or the preferred city as one merged field on the user's account
 * record.
 */
package app.profile

internal suspend fun ProfileViewModel.saveDiagnosticLevel(uid: String, level: String) {
    userRepository.mergeUserFields(uid, mapOf("diagnosticLevel" to level))
}

internal suspend fun ProfileViewModel.savePreferredCity(uid: String, city: String) {
    userRepository.mergeUserFields(uid, mapOf("preferredCity" to city))
}
