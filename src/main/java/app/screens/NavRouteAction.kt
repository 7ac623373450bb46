/*
 * Maps an integer index to one navigation step on a NavController, run when the object is invoked
 * as a no-argument function. The index is fixed at construction, so each instance always performs
 * the same action when called.
 */
package app.screens

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.nav.NavBuilderLambda
import app.nav.NavRoutes
import app.ui.MappingFunction

/**
 * Navigation action for a screen control; [index] selects which destination is opened.
 */
class NavRouteAction(
    private val navController: NavController,
    private val index: Int,
) : () -> Unit {
    /**
     * The Boolean from popBackStack is ignored, so when nothing can be popped the call simply does
     * nothing.
     */
    override fun invoke() {
        when (index) {
            0 -> navController.popBackStack()
            1 -> navController.popBackStack()
            2 -> navController.popBackStack()
            3 -> navController.navigate("subscription")
            4 -> navController.popBackStack()
            5 -> navController.navigate("subscription")
            6 -> navController.popBackStack()
            // These cases also pass a builder object cast to a NavOptionsBuilder receiver lambda,
            // which navigate runs to set options for that single navigation.
            7 -> navController.navigate("garage/buying-assistant", MappingFunction(25) as NavOptionsBuilder.() -> Unit)
            8 -> navController.navigate("subscription")
            9 -> navController.popBackStack()
            // Index 10 is the only case that hands off to NavRoutes instead of calling the
            // controller directly.
            10 -> NavRoutes.redirectToPlayStoreListing(navController)
            11 -> navController.navigate("subscription")
            12 -> navController.navigate("vehicles/add", NavBuilderLambda(12) as NavOptionsBuilder.() -> Unit)
            13 -> navController.navigate("first_run", NavBuilderLambda(21) as NavOptionsBuilder.() -> Unit)
            14 -> navController.navigate("admin/dashboard", NavBuilderLambda(19) as NavOptionsBuilder.() -> Unit)
            // From 15 to 23 the same four routes repeat in a cycle, so 15, 19 and 23 all open
            // vehicles/add.
            15 -> {
                navController.navigate("vehicles/add")
            }
            16 -> navController.navigate("scan/live")
            17 -> {
                navController.navigate("maintenance/log")
            }
            18 -> navController.navigate("subscription")
            19 -> {
                navController.navigate("vehicles/add")
            }
            20 -> navController.navigate("scan/live")
            21 -> {
                navController.navigate("maintenance/log")
            }
            22 -> navController.navigate("subscription")
            23 -> {
                navController.navigate("vehicles/add")
            }
            24 -> navController.navigate("dashboard", NavBuilderLambda(25) as NavOptionsBuilder.() -> Unit)
            25 -> navController.navigate("login", NavBuilderLambda(26) as NavOptionsBuilder.() -> Unit)
            26 -> navController.popBackStack()
            27 -> navController.popBackStack()
            28 -> navController.popBackStack()
            else -> {
                // Reached for any index above 28 or below 0, so index 40 or -1 opens the
                // maintenance log just like 17 and 21.
                navController.navigate("maintenance/log")
            }
        }
    }
}
