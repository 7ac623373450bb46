/*
 * Turns an AiAnalysisRequest into a map keyed by the request's own property names, with each
 * maintenance history entry nested as a map of its own.
 */
package app.ai

import com.nordedex.congo.service.ai.AiAnalysisRequest

/**
 * Values go in as-is, so null fields stay in the map as null entries. maintenanceHistory becomes a
 * list of maps in the same order, and an empty history gives an empty list. A new request field
 * appears in the map only if an entry is added here.
 */
fun AiAnalysisRequest.toPayloadMap(): Map<String, Any?> = mapOf(
    "dtcCodes" to dtcCodes,
    "vehicleBrand" to vehicleBrand,
    "vehicleModel" to vehicleModel,
    "vehicleYear" to vehicleYear,
    "mileage" to mileage,
    "transmissionType" to transmissionType,
    "maintenanceHistory" to maintenanceHistory.map { s ->
        mapOf(
            "operationKey" to s.operationKey,
            "operationLabel" to s.operationLabel,
            "mileageAtService" to s.mileageAtService,
            "mileageAgo" to s.mileageAgo,
            "daysAgo" to s.daysAgo,
            "oilGrade" to s.oilGrade,
            "providerName" to s.providerName,
        )
    },
    "fuelType" to fuelType,
    "vehicleVin" to vehicleVin,
    "chatQuestion" to chatQuestion,
    "maintenancePredictionAlerts" to maintenancePredictionAlerts,
    "forceCloudAnalysis" to forceCloudAnalysis,
    "localKnowledgeContext" to localKnowledgeContext,
    "engineDisplacement" to engineDisplacement,
    "mileageSource" to mileageSource,
    "batteryVoltage" to batteryVoltage,
    "milOn" to milOn,
    "readinessSummary" to readinessSummary,
    "dashboardTelltaleNotes" to dashboardTelltaleNotes,
)
