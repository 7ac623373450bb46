/*
 * Holds one DTC analysis result: urgency, main cause, recommendations, a cost range, probable
 * parts, decoded codes and an optional action plan. Every field has a default, so Kotlin generates
 * a no-argument constructor and Gson leaves absent JSON fields at these values.
 */
package com.nordedex.congo.service.ai

import com.google.gson.annotations.SerializedName

data class DtcAnalysisResult(
    val urgency        : String = "surveiller",
    val mainCause      : String = "",
    val maintenanceCorrelation: String? = null,
    val recommendations: List<String> = emptyList(),
    val estimatedCostMin: Int    = 0,
    val estimatedCostMax: Int    = 0,
    val canDrive       : Boolean = true,
    val suggestedSpecialty: String? = null,
    val randealsProduct: String? = null,
    @SerializedName(value = "pieces_probables", alternate = ["piecesProbables"])
    val piecesProbables: List<ProbablePart> = emptyList(),
    val conseilCongo   : String? = null,
    val aiProvider     : String = "local-cache",
    val iaMaturityLevel: Int = 0,
    val globalSeverity: String = "",
    val drivability: String = "",
    val rootCauseHypothesis: String? = null,
    val codeDecrypts: List<DtcDecryptItem> = emptyList(),
    val actionPlan: DiagnosticActionPlan? = null,
)
