/*
 * AccessDecision variant carrying a denial reason string and a ClearQuota.
 */
package app.repository

data class DeniedAccess(
  val reason: String,
  val quota: ClearQuota
) : AccessDecision()
