/*
 * Result of a full VIN decode; by default its source is "nhtsa", it is not from the local cache
 * and it is not blocked.
 */
package app.vehicle2

internal data class FullVinPrefill(
    val brand: String? = null,
    val year: Int? = null,
    val model: String? = null,
    val fuel: String? = null,
    val transmission: String? = null,
    val engineRef: String? = null,
    val vinSource: String = "nhtsa",
    val fromLocalCache: Boolean = false,
    val blocked: Boolean = false,
    val blockReason: String? = null
)
