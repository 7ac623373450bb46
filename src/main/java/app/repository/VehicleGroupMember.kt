/*
 * One group member: its uid, ShareRole and addedAt value.
 */
package app.repository

data class VehicleGroupMember(
  val uid: String,
  val role: ShareRole,
  val addedAt: Long
)
