package app.quote

/** Verdict pour UNE ligne du detail. */
data class LineAssessment(
    val line: QuoteLine,
    val reference: PartPriceReference?,
    val verdict: AssessmentItem,
    val ratio: Double?,
    val overchargeFcfa: Long,
)
