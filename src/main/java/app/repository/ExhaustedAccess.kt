/*
 * AccessResult variant whose only data is a ChatQuotaStatus.
 */
package app.repository

data class ExhaustedAccess(val status: ChatQuotaStatus) : AccessResult()
