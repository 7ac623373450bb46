/*
 * Holds one user's id, email, display name, role string and active flag.
 */
package app.admin

data class UserRole(
    val uid: String,
    val email: String,
    val displayName: String,
    val role: String,
    val isActive: Boolean
)
