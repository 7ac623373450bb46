// App-own class missing from the first commit, written from its caller (ComposeContent4 kind 7).
package navbar

import app.buying.NavRouteHandler
import app.ui4.NavTab

/** Clic sur un onglet de la barre de navigation : ouvre la route de l'onglet. */
class TabClick(
    private val onTabSelected: NavRouteHandler,
    private val tab: NavTab,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        onTabSelected(tab.route)
    }
}
