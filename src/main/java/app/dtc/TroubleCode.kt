/*
 * Holds one diagnostic trouble code with its system, descriptive texts and whether it is generic.
 */
package app.dtc

data class TroubleCode(
    val code: String,
    val system: String,
    val title: String,
    val technical: String,
    val drivingImpact: String,
    val isGeneric: Boolean
)
