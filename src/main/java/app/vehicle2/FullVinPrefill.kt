package app.vehicle2

/**
 * Defaults describe a network decode: source "nhtsa", not cached, not blocked.
 */
internal data class FullVinPrefill(
    val brand: String?,
    val year: Int?,
    val model: String?,
    val fuel: String?,
    val transmission: String?,
    val engineRef: String?,
    val vinSource: String = "nhtsa",
    val fromLocalCache: Boolean = false,
    val blocked: Boolean = false,
    val blockReason: String? = null
)
