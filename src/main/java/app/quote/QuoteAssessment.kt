package app.quote

/** Bilan global + detail ligne par ligne. */
data class QuoteAssessment(
    val lines: ArrayList<LineAssessment>,
    val totalFcfa: Long,
    val totalOverchargeFcfa: Long,
    val worstVerdict: AssessmentItem,
    val assessedCount: Int,
    val unknownCount: Int,
)
