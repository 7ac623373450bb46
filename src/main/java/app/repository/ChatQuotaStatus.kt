/*
 * Holds parsed quota figures, with the reset time given in milliseconds.
 */
package app.repository

data class ChatQuotaStatus(
    val questionsAsked: Int,
    val limit: Int,
    val remaining: Int,
    val tier: String,
    val resetAtMs: Long,
    val month: String,
    val unlimited: Boolean
)
