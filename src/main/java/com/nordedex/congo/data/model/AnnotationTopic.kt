/*
 * Enumerates annotation topics, each pairing a lookup key with a display label and icon.
 */
package com.nordedex.congo.data.model

/**
 * Thèmes d'annotations communautaires.
 */
enum class AnnotationTopic(val key: String, val label: String, val icon: String) {
    PANNE("panne", "Panne vécue", "⚠️"),
    ASTUCE("astuce", "Astuce entretien", "💡"),
    PIECE("piece", "Pièce recommandée", "🔧"),
    GARAGE("garage", "Garage conseillé", "🏪"),
    CONSOMMATION("consommation", "Consommation réelle", "⛽");

    companion object {
        /**
         * Unknown or empty keys fall back to PANNE rather than failing.
         */
        fun fromKey(key: String): AnnotationTopic =
            entries.firstOrNull { it.key == key } ?: PANNE
    }
}
