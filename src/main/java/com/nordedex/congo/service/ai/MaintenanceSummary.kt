package com.nordedex.congo.service.ai

/**
 * Résumé compact d'une intervention passée.
 */
data class MaintenanceSummary(
    val operationKey: String,
    val operationLabel: String,
    val mileageAtService: Int,
    val mileageAgo: Int,               // km écoulés depuis cette intervention
    val daysAgo: Int,                  // jours écoulés depuis cette intervention
    val oilGrade: String?,
    val providerName: String?
)
