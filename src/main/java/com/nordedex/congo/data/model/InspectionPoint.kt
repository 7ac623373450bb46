package com.nordedex.congo.data.model

/**
 * Un point de contrôle : libellé, méthode de vérification, gravité et état coché.
 */
data class InspectionPoint(
    val label: String = "",
    val howToCheck: String = "",
    val severity: String = "important",
    val checked: Boolean = false,
)
