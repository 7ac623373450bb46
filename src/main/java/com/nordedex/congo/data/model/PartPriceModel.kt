/*
 * Holds one catalogue entry for a part, with typical, minimum and maximum prices in FCFA, and
 * builds it from a Firestore field map.
 */
package com.nordedex.congo.data.model

/**
 * Catalogue prix pièces (FCFA).
 */
data class PartPriceModel(
    val id: String = "",

    val name: String = "",

    val category: String = "",

    val typicalPriceFcfa: Long = 0L,
    val minPriceFcfa: Long = 0L,
    val maxPriceFcfa: Long = 0L,

    val unit: String = "piece",

    val synonyms: List<String> = emptyList(),

    val source: String = "local",

    val isActive: Boolean = true,
) {
    /**
     * When building from Firestore, missing or wrongly typed fields fall back to the same values
     * as the constructor defaults, and non-string entries in synonyms are dropped.
     */
    companion object {
        /** Convertit un document Firestore en PartPriceModel. */
        fun fromFirestore(id: String, data: Map<String, Any?>): PartPriceModel = PartPriceModel(
            id = id,
            name = data["name"] as? String ?: "",
            category = data["category"] as? String ?: "",
            typicalPriceFcfa = data["typicalPriceFcfa"].toLong(),
            minPriceFcfa = data["minPriceFcfa"].toLong(),
            maxPriceFcfa = data["maxPriceFcfa"].toLong(),
            unit = data["unit"] as? String ?: "piece",
            synonyms = (data["synonyms"] as? List<*>)?.filterIsInstance<String>() ?: emptyList(),
            source = data["source"] as? String ?: "local",
            isActive = data["isActive"] as? Boolean ?: true,
        )

        /**
         * Accepts any number or numeric string, so null, other types or text like "abc" become 0
         * instead of failing. A Double such as 1500.9 is truncated to 1500.
         */
        private fun Any?.toLong(): Long = when (this) {
            is Long -> this
            is Int -> toLong()
            is Double -> toLong()
            is Number -> toLong()
            is String -> toLongOrNull() ?: 0L
            else -> 0L
        }
    }
}
