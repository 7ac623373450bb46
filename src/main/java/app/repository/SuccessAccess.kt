/*
 * AccessResult variant whose only data is a ChatQuotaStatus.
 */
package app.repository

data class SuccessAccess(val status: ChatQuotaStatus) : AccessResult()
