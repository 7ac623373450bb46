/*
 * Holds fixed French service labels grouped by maintenance category, a reverse index from each
 * label to its category, and a helper that normalizes free-text labels. Both maps are built once
 * when the object is first used: the reverse index is derived from the grouped map. Lookups in the
 * index use the exact labels as written, with their capitals and accents.
 */
package app.maintenance3

import java.text.Normalizer

object MaintenanceCategories {

    /**
     * Every entry here also appears in categoryByService: four under ENGINE or SECURITY, and
     * "Remplacement batterie" under ELECTRICAL.
     */
    val commonServices: List<String> = listOf(
        "Vidange huile",
        "Filtre à huile",
        "Remplacement batterie",
        "Disques et plaquettes de frein",
        "Filtre à air",
        "Changement pneus"
    )

    val categoryByService: Map<MaintenanceCategory, List<String>> = mapOf(
        MaintenanceCategory.SECURITY to listOf(
            "Freins",
            "Disques et plaquettes de frein",
            "Liquide de frein",
            "Courroie distribution",
            "Changement pneus",
            "Pneus (rotation)",
            "Géométrie / parallélisme",
            "Remplacement suspension"
        ),
        MaintenanceCategory.ENGINE to listOf(
            "Vidange huile",
            "Filtre à huile",
            "Filtre à air",
            "Filtre carburant",
            "Bougies",
            "Nettoyage injecteurs",
            "Remplacement courroie accessoires",
            "Vidange boîte automatique",
            "Vidange boîte manuelle"
        ),
        MaintenanceCategory.ELECTRICAL to listOf(
            "Remplacement batterie",
            "Remplacement alternateur",
            "Remplacement démarreur"
        ),
        MaintenanceCategory.COMFORT to listOf(
            "Filtre d'habitacle",
            "Climatisation — recharge gaz"
        ),
        MaintenanceCategory.HEAVY to listOf(
            "Remplacement turbo",
            "Remplacement radiateur",
            "Remplacement pompe à carburant",
            "Remplacement embrayage",
            "Remplacement boîte de vitesses",
            "Remplacement calculateur (ECU)",
            "Changement moteur",
            "Révision complète moteur"
        )
    )

    // Index inverse : libellé de service → catégorie.
    val categoryIndex: Map<String, MaintenanceCategory> =
        buildMap {
            // This walks categories in declaration order. If a label were ever listed under two
            // categories, the later put would overwrite the earlier one, leaving one category per
            // label.
            categoryByService.forEach { (category, services) ->
                services.forEach { service -> put(service, category) }
            }
        }

    // Libellé en minuscules, sans espaces de bord ni accents.
    fun normalizeLabel(label: String): String {
        // Kotlin's lowercase() does not depend on the device locale, so the result is the same on
        // every device. Only the edge whitespace is trimmed, and inner spaces are kept.
        val trimmed = label.trim().lowercase()
        // NFD decomposition splits an accented letter into its base letter followed by a separate
        // combining mark.
        val normalized = Normalizer.normalize(trimmed, Normalizer.Form.NFD)
        // Removing the combining marks leaves the base letters, so "  Géométrie / Parallélisme "
        // becomes "geometrie / parallelisme".
        return normalized.replace("\\p{Mn}+".toRegex(), "")
    }

}
