/*
 * An access decision carrying its granted quota, printed as Allowed(quota=...).
 */
package app.repository

data class AllowedState(val quota: ClearQuota) : AccessDecision() {
    override fun toString(): String = "Allowed(quota=$quota)"
}
