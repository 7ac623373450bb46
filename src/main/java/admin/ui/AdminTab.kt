package admin.ui

/**
 * Onglets de l'écran d'administration, dans l'ordre de la barre de navigation (AdminScreen choisit la
 * carte par leur position) ; OIL et CATALOG ne s'ouvrent que depuis le menu.
 */
enum class AdminTab {
    OVERVIEW,
    VEHICLES,
    DTC,
    REVENUE,
    ACQUISITION,
    CONFIG,
    OIL,
    CATALOG,
}
