/*
 * Holds one partner's id, name, type, city and certification flag.
 */
package app.maintenance3

data class PartnerRow(
    val id: String,
    val name: String,
    val partnerType: String,
    val city: String,
    val isCertified: Boolean,
)
