/*
 * Both helpers write phone data for a uid. Any failure of the affiliate call is swallowed.
 * Verification stores phoneE164 first, so a failed store throws and skips the points award, while
 * a failed award is ignored.
 */
package app.profile

internal suspend fun ProfileViewModel.recordPhoneAffiliate(uid: String, phone: String) {
    runCatching { userRepository.applyAffiliateCode(uid, phone) }
}

internal suspend fun ProfileViewModel.completePhoneVerification(uid: String, phone: String) {
    userRepository.mergeUserFields(uid, mapOf("phoneE164" to phone))
    runCatching { userRepository.awardPoints("phone_verified", uid) }
}
