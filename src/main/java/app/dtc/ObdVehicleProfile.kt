/*
 * Immutable record of one vehicle profile, compared by value, holding alias and ECU string lists.
 */
package app.dtc

public data class ObdVehicleProfile(
    val id: String,
    val brand: String,
    val label: String,
    val note: String,
    val aliases: List<String>,
    val ecus: List<String>,
)
