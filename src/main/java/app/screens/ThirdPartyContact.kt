package app.screens

/**
 * Coordonnées d'un tiers pour qui la demande de service est faite (nom, téléphone, lieu).
 */
data class ThirdPartyContact(val name: String?, val phone: String?, val location: String?)
