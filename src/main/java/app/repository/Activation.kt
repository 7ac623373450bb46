/*
 * Pairs a plan code with the Long time at which it expires.
 */
package app.repository

data class Activation(
    val planCode: String,
    val expiresAt: Long
)
