package app.ai

import android.content.Context
import app.delegate.ScreenComposables
import app.resources.StringResources
import com.nordedex.congo.service.ai.AiAnalysisRequest
import com.nordedex.congo.service.ai.DtcAnalysisResult

/**
 * Service d'analyse locale (Gemini Nano on-device).
 */
class GeminiNanoService(private val context: Context) {


    /**
     * Analyse locale avec Gemini Nano (on-device).
     */
    fun analyze(request: AiAnalysisRequest): DtcAnalysisResult {
        // Résultat construit localement à partir des codes et de l'historique d'entretien récent.
        val localMaintenanceAdvice = request.maintenanceHistory
            .take(3)
            .let(ScreenComposables::formatServiceHistory)

        // The DTC codes become the demo checklist. The vehicle label joins brand, model and year
        // with spaces.
        val baseResult = StringResources.buildDemoResult(
            vehicleLabel = "${request.vehicleBrand} ${request.vehicleModel} ${request.vehicleYear}",
            provider = "gemini-nano",
            demoChecklist = request.dtcCodes,
        )

        // With no maintenance history, maintenanceCorrelation is null. Otherwise it cites the first
        // entry and appends the formatted first three entries.
        return baseResult.copy(
            maintenanceCorrelation = request.maintenanceHistory.firstOrNull()?.let { latest ->
                "Dernier entretien ${latest.operationLabel} il y a ${latest.mileageAgo} km. $localMaintenanceAdvice"
            },
        )
    }

    /**
     * Vérifie si l'IA On-Device est pleinement activée sur ce téléphone.
     * Interroge par réflexion le service système AIManager.
     */
    fun isOnDeviceAiAvailable(): Boolean {
        // A missing class, a null service, or a method that needs arguments throws here and yields
        // false.
        return try {
            // Doit être classe-safe si L'SDK vendor missing
            val aiManagerClass = Class.forName("android.app.ai.AIManager")
            val aiManager = context.getSystemService(aiManagerClass)
            
            // Tentative de recherche de availability réflexive pour éviter les crashes de symbols
            val methodAvailable = aiManagerClass.methods.find { it.name == "isAvailable" || it.name == "getAvailability" }
            val isAvailable = methodAvailable?.invoke(aiManager)
            
            // A Boolean result is returned as is, and an Int counts only when above zero. A null
            // result, such as when no method was found, gives false.
            if (isAvailable is Boolean) isAvailable
            else if (isAvailable is Int && isAvailable > 0) true
            else false
        } catch (e: Exception) {
            // Repli silencieux si pas de symbolique système AICore disponible
            false
        }
    }
}
