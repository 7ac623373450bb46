/*
 * Brand and year from a local decode, with source "wmi_local" by default.
 */
package app.vehicle2

internal data class LocalVinPrefill(
    val brand: String?,
    val year: Int?,
    val vinSource: String = "wmi_local"
)
