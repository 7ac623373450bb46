/*
 * Immutable record of a user's uid, name, email and count of reports used.
 */
package app.admin

data class AdminUserSummary(
    val uid: String,
    val name: String,
    val email: String,
    val reportsUsed: Int
)
