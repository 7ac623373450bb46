package app.quote

/**
 * Une ligne de devis ou de facture (piece ou main-d'oeuvre).
 */
data class QuoteLine(
    val label: String,
    val quantity: Int,
    val unitPriceFcfa: Long?,
    val isLabor: Boolean,
)
