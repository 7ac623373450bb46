/*
 * A titled finding whose severity string defaults to "warning".
 */
package com.nordedex.congo.data.model

data class RedFlag(
    val title: String = "",
    val description: String = "",
    val severity: String = "warning",
)
