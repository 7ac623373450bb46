package app.repository

/** Nature d'une invitation sur un véhicule : ajout d'un chauffeur ou transfert de propriété. */
enum class InviteMode(val value: String) {
    DRIVER("driver"),
    TRANSFER("transfer"),
}
