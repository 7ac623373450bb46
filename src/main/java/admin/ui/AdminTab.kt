package admin.ui

import com.nordedex.congo.R

/**
 * Onglets du tableau de bord admin. L'écran choisit sa carte selon la position de l'onglet
 * (0 usage, 1 véhicules, 2 codes défaut, 3 huiles, 4 revenus, 5 acquisition) ; [label] est le titre
 * de l'en-tête.
 */
enum class AdminTab(val label: Int) {
    OVERVIEW(R.string.admin_tab_overview), VEHICLES(R.string.admin_tab_vehicles_short), DTC(R.string.admin_tab_dtc),
    OIL(R.string.admin_menu_oil), REVENUE(R.string.admin_tab_revenue), ACQUISITION(R.string.admin_tab_acquisition),
    CONFIG(R.string.admin_config_title), CATALOG(R.string.admin_menu_catalog)
}
