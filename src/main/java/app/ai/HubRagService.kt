package app.ai

import com.google.firebase.functions.FirebaseFunctions

/**
 * Holds only the Firebase Functions client it is given.
 */
class HubRagService(
    private val functions: FirebaseFunctions,
) {

    /**
     * Contexte RAG joint au callable : le véhicule et ses codes, et le marché local (zone FCFA).
     * Sans connaissance du hub sur ce véhicule, le niveau de maturité reste 0.
     */
    fun buildContext(
        dtcCodes: List<String>,
        brand: String,
        model: String,
        vin: String?,
        fuelType: String,
        transmissionType: String,
    ): HubRagContext = HubRagContext(
        userBlock = buildString {
            appendLine("Véhicule : $brand $model" + (vin?.takeIf { it.isNotBlank() }?.let { " (VIN $it)" } ?: ""))
            appendLine("Carburant : $fuelType, boîte : $transmissionType")
            appendLine("Codes défaut : ${dtcCodes.joinToString(", ")}")
            append("Marché : Afrique centrale, montants en FCFA")
        },
        maturityLevel = 0,
    )
}
