/*
 * Carries a diagnostic with its causes, a nullable urgence and a coutFcfa range; the other fields
 * have defaults.
 */
package app.maintenance

data class AiResponse(
    val diagnostic: String,
    val causes: List<AiCause> = emptyList(),
    val urgence: String?,
    val coutFcfaMin: Int = 0,
    val coutFcfaMax: Int = 0,
    val googleSearch: String = "",
    val produitRecommande: String = "",
)
