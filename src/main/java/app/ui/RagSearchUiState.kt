package app.ui

/**
 * Fiche d'un code défaut : chargement, code, contexte, titre, diagnostic, première cause, solution,
 * autres causes, source, véhicule, statut lu (confirmé, actif) et code documenté ou non.
 */
data class RagSearchUiState(
    val isLoading: Boolean = false,
    val code: String = "",
    val context: String = "",
    val title: String = "",
    val diagnosis: String = "",
    val cause: String = "",
    val solution: String = "",
    val otherCauses: List<String> = emptyList(),
    val source: String = "",
    val vehicleName: String? = null,
    val isConfirmed: Boolean = false,
    val isActive: Boolean = false,
    val hasStatus: Boolean = false,
    val isDocumented: Boolean = false,
)
