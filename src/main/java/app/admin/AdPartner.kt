/*
 * Immutable record of a partner's contact details plus its active and certified flags.
 */
package app.admin

data class AdPartner(
    val id: String,
    val name: String,
    val partnerType: String,
    val city: String,
    val phone: String,
    val isActive: Boolean,
    val isCertified: Boolean
)
