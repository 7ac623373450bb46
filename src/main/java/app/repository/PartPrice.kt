package app.repository

/** Prix d'une pièce relevé sur une plateforme de vente (collection `ad_parts_prices`). */
data class PartPrice(
    val id: String,
    val title: String,
    val priceMin: Int,
    val priceMax: Int,
    val platform: String,
    val url: String,
    val category: String,
    val brand: String,
    val vehicleMakes: List<String>,
)
