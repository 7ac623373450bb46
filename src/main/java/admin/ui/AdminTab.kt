package admin.ui

/**
 * Onglets du tableau de bord admin. L'écran choisit sa carte selon la position de l'onglet
 * (0 usage, 1 véhicules, 2 codes défaut, 3 huiles, 4 revenus, 5 acquisition).
 */
enum class AdminTab { OVERVIEW, VEHICLES, DTC, OIL, REVENUE, ACQUISITION, CONFIG, CATALOG }
