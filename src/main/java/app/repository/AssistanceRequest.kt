/*
 * Carries a request id, its reference, its status and whether it is already open.
 */
package app.repository

data class AssistanceRequest(
    val requestId: String,
    val reference: String,
    val status: String,
    val alreadyOpen: Boolean
)
