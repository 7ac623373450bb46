package com.nordedex.congo.data.model

/**
 * Une source externe : URL, titre et type.
 */
data class IntelligenceSource(
    val url: String = "",
    val title: String = "",
    val type: String = "",
)
