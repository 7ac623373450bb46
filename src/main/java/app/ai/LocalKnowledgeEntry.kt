package app.ai

import com.google.firebase.Timestamp

/**
 * Entrée dans la base de connaissance locale agrégée
 * pour une signature véhicule (marque, modèle, année, code défaut).
 */
data class LocalKnowledgeEntry(
    val vehicleSignature: String,
    val sampleSize: Int,
    val avgGlobalScore: Double,
    val avgScoreCoque: Double,
    val avgScoreMoteur: Double,
    val avgScoreInterieur: Double,
    val avgScoreElectronique: Double,
    val avgScoreEssaiRoutier: Double,
    val commonIssues: List<String>,
    val avgPriceLowFcfa: Long,
    val avgPriceHighFcfa: Long,
    val lastUpdatedAt: com.google.firebase.Timestamp?
) {
    companion object {
        /**
         * Formate un entier FCFA en format lisible (séparateur d'espaces).
         */
        fun formatFcfa(amount: Long): String {
            val str = amount.toString()
            val sb = StringBuilder()
            var count = 0
            // Digits are walked right to left, with a space before every third one. Example:
            // 1500000 gives "1 500 000 FCFA".
            for (i in str.indices.reversed()) {
                if (count > 0 && count % 3 == 0) {
                    sb.insert(0, ' ')
                }
                sb.insert(0, str[i])
                count++
            }
            return "$sb FCFA"
        }
    }
}
