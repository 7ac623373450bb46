/*
 * Immutable snapshot of acquisition metrics: per-source buckets, rates, account counts, optional
 * cpiCfa and retention.
 */
package admin.ui

data class AcquisitionStats(
    val bySource: Map<String, SourceBucket>,
    val referralShare: Float,
    val linkRate: Float,
    val tryWithoutAccount: Int,
    val accountLinked: Int,
    val cpiCfa: Int?,
    val retentionJ7: Float,
    val retentionJ30: Float
)
