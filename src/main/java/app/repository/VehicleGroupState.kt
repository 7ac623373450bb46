/*
 * Group state whose defaults mean no group: exists false, no owner, role or members, zero
 * transfers.
 */
package app.repository

data class VehicleGroupState(
  val exists: Boolean = false,
  val ownerUid: String? = null,
  val role: ShareRole? = null,
  val members: List<VehicleGroupMember> = emptyList(),
  val transferCount: Int = 0,
  val pendingCleanup: Boolean = false
)
