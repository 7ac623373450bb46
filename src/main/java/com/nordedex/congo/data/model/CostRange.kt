/*
 * Holds a minimum and maximum FCFA amount with an optional note; bounds default to zero.
 */
package com.nordedex.congo.data.model

data class CostRange(
    val minFcfa: Int = 0,
    val maxFcfa: Int = 0,
    val note: String? = null
)
