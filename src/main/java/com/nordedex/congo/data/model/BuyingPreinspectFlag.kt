/*
 * Holds one flag as a title and a severity string, which defaults to "warning".
 */
package com.nordedex.congo.data.model

data class BuyingPreinspectFlag(
    val title: String = "",
    val severity: String = "warning",
)
