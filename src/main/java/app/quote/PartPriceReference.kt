/*
 * Holds one part's reference FCFA prices (typical, minimum, maximum), its unit and synonyms.
 */
package app.quote

data class PartPriceReference(
    val id: String,
    val name: String,
    val category: String,
    val typicalPriceFcfa: Long,
    val minPriceFcfa: Long,
    val maxPriceFcfa: Long,
    val unit: String,
    val synonyms: List<String>,
)
