/*
 * Describes a known issue; every field has a default (empty, null, false or empty list), so any
 * subset can be supplied.
 */
package com.nordedex.congo.data.model

data class CommonIssue(
    val name: String = "",
    val description: String = "",
    val severity: String = "",
    val typicalKm: String? = null,
    val estimatedRepairFcfa: String? = null,
    val congoSpecific: Boolean = false,
    val dtcCodes: List<String> = emptyList(),
    val preventionTip: String? = null
)
