/*
 * Immutable holder for a buying assessment that groups a score, text verdicts, checklists, red
 * flags, price figures and cost projections at three horizons into one value.
 */
package com.nordedex.congo.data.model

/**
 * Every property has a default, so a bare BuyingOutput() is valid; the two price fields default to
 * null rather than 0.
 */
data class BuyingOutput(
    val overallScore: Int = 0,
    val recommendation: String = "",
    val verdict: String = "",
    val inspectionChecklist: List<InspectionCategory> = emptyList(),
    val questionsToAskSeller: List<String> = emptyList(),
    val documentsToRequest: List<String> = emptyList(),
    val redFlags: List<RedFlag> = emptyList(),
    val knownModelIssues: List<String> = emptyList(),
    val marketValueFcfa: Long? = null,
    val negotiationMarginPercent: Int = 0,
    val negotiationLevers: List<String> = emptyList(),
    val fairPriceFcfa: Long? = null,
    val exploitationCost12m: CostProjection = CostProjection(),
    val exploitationCost24m: CostProjection = CostProjection(),
    val exploitationCost36m: CostProjection = CostProjection(),
    val recommendInspection: Boolean = false,
    val inspectionJustification: String? = null,
)
