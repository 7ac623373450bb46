/*
 * Holds quota counts, tier and reset time, each with a default.
 */
package app.repository

data class DtcClearQuota(
    val used: Int = 0,
    val limit: Int = 0,
    val tier: String = "free",
    val resetAt: String = ""
)
