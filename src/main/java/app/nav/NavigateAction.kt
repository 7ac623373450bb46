/*
 * Maps a fixed integer index to one navigation step. Because the class implements () -> Unit, an
 * instance can be passed wherever a no-argument callback is expected, with the step chosen when
 * the object is built.
 */
package app.nav

import androidx.navigation.NavController

// Runs the navigation action selected by index.
class NavigateAction(val navController: NavController, val index: Int) : () -> Unit {
    override fun invoke() {
        // Indices 0 to 28 each have their own branch, and many of them only pop the back stack.
        // popBackStack returns false and changes nothing when there is no entry to pop.
        when (index) {
            0 -> navController.popBackStack()
            1 -> navController.popBackStack()
            2 -> navController.navigate("permissions") { launchSingleTop = true }
            3 -> navController.popBackStack()
            // replace turns the template into a concrete route such as report/latest, which
            // matches the report/{scanId} destination with scanId = latest.
            4 -> navController.navigate("report/{scanId}".replace("{scanId}", "latest"))
            5 -> navController.navigate("report/{scanId}".replace("{scanId}", "basic"))
            6 -> navController.navigate("subscription")
            7 -> navController.popBackStack()
            8 -> navController.popBackStack()
            9 -> navController.popBackStack()
            10 -> navController.popBackStack()
            11 -> navController.navigate("subscription")
            // launchSingleTop avoids stacking a second copy when the same destination is already
            // on top.
            12 -> navController.navigate("report/{scanId}".replace("{scanId}", "basic")) { launchSingleTop = true }
            13 -> navController.popBackStack()
            14 -> navController.navigate("subscription") { launchSingleTop = true }
            15 -> navController.popBackStack()
            16 -> navController.popBackStack()
            17 -> navController.navigate("help")
            18 -> navController.navigate("settings/obd_adapter")
            19 -> navController.navigate("about")
            20 -> navController.popBackStack()
            21 -> navController.popBackStack()
            22 -> navController.popBackStack()
            23 -> navController.popBackStack()
            24 -> navController.popBackStack()
            25 -> navController.navigate("vehicles/add")
            // Any index outside 0 to 28, negatives included, falls to the else branch. That branch
            // pops inclusively up to the graph's own id, clearing this graph's entries before
            // login is shown.
            26 -> navController.navigate("splash") { popUpTo(0) { inclusive = true } }
            27 -> navController.popBackStack()
            28 -> navController.navigate("vehicles/add")
            else -> navController.navigate("login") { popUpTo(navController.graph.id) { inclusive = true } }
        }
    }
}
