/*
 * Immutable description of a vehicle share invitation: its token, mode, key and expiry.
 */
package app.repository

data class VehicleShareInvite(
    val token: String,
    val mode: InviteMode,
    val vinKey: String,
    val expiresAt: Long
)
