/*
 * One maintenance operation entry; all fields have defaults and both intervals are optional.
 */
package com.nordedex.congo.data.model

data class MaintenanceCatalogEntry(
    val operationKey: String = "",
    val label: String = "",
    val description: String? = null,
    val intervalKm: Int? = null,
    val intervalMonths: Int? = null,
    val confidence: String = "low",
    val source: String = "",
    val editedByAdmin: Boolean = false
) {
    /**
     * True if either interval is positive; null counts as zero, so intervalKm 0 with
     * intervalMonths null gives false.
     */
    val hasUsableInterval: Boolean
        get() = (intervalKm ?: 0) > 0 || (intervalMonths ?: 0) > 0
}
