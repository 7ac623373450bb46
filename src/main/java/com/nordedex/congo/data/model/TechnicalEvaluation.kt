/*
 * Holds an evaluation's strengths, weaknesses and two text ratings, all defaulting to empty.
 */
package com.nordedex.congo.data.model

data class TechnicalEvaluation(
    val strengths: List<String> = emptyList(),
    val weaknesses: List<String> = emptyList(),
    val reliabilityRating: String = "",
    val recommendedUseCase: String = ""
)
