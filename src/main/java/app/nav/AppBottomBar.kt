package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.buying.NavRouteHandler
import app.ui4.BottomNavBar

/**
 * Barre d'onglets du bas, montrée seulement quand [visible] : l'onglet choisi ouvre sa route par
 * [onNavigate], le bouton central ouvre « scan ».
 */
@Composable
fun AppBottomBar(visible: Boolean, currentRoute: String?, onNavigate: NavRouteHandler) {
    if (visible) {
        BottomNavBar(currentRoute.orEmpty(), onNavigate, { onNavigate("scan") }, Modifier, currentComposer, 0)
    }
}
