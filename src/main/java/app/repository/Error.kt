/*
 * Failure case of AuthOutcome that carries a readable message text.
 */
package app.repository

data class Error(
    val message: String
) : AuthOutcome()
