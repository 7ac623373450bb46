package com.nordedex.congo.data.model

import com.google.firebase.Timestamp

/**
 * Base de connaissances IA par véhicule.
 */
data class VehicleIntelligenceModel(
    val id: String = "",
    val vinFamilyKey: String = "",
    val identification: VehicleIdentification = VehicleIdentification(),
    val technicalEvaluation: TechnicalEvaluation = TechnicalEvaluation(),
    val commonIssues: List<CommonIssue> = emptyList(),
    val maintenanceCosts: MaintenanceCosts = MaintenanceCosts(),
    val oilSpec: OilSpec? = null,
    val partsAvailability: PartsAvailability = PartsAvailability(),
    val verdict: VehicleVerdict = VehicleVerdict(),
    val expertNotes: String? = null,
    val congoSpecificWarnings: List<String> = emptyList(),
    val expertScore: Int? = null,
    val generatedAt: Timestamp? = null,
    val expiresAt: Timestamp? = null,
    val generatedBy: String = "ai",
    val sources: List<IntelligenceSource> = emptyList(),
    val generationCostUsd: Double = 0.0
)
