/*
 * Performs one fixed navigation step on the controller each time it is invoked, with the step
 * chosen by the index given at construction. Each index leads to one of three calls: navigate with
 * a literal route, n() with no route, or k() with a route and a NavigateLambda or NavRouteHandler
 * object.
 */
package app.nav

import android.net.Uri
import app.buying.NavRouteHandler
import r5.k
import r5.n

/**
 * Navigation actions of the nav host, selected by [index].
 * Routes are opened with navigate(route) and default options.
 */
class NavigateCallback(
    private val navController: r5.b0_2,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Any index outside 0–28 falls to the else branch, which goes to "dashboard" with
        // NavigateLambda(16).
        when (this.index) {
            // Indices 0–4, 13, 14, 18–20 and 25–28 all run this same n() call.
            0 -> navController.n()
            1 -> navController.n()
            2 -> navController.n()
            3 -> navController.n()
            4 -> navController.n()
            // Replacing the placeholder yields the route "report/history".
            5 -> navController.navigate("report/{scanId}".replace("{scanId}", "history", false))
            6 -> navController.navigate("settings")
            // Uri.encode of the empty string is empty, so the route ends with
            // "partnerWorkspaceId=" and carries no value.
            7 -> navController.navigate("dispute/report?partnerWorkspaceId=" + Uri.encode(""))
            8 -> navController.navigate("dispute/mine")
            9 -> navController.navigate("admin/dashboard")
            10 -> navController.k("login", NavRouteHandler(this.navController, 10))
            11 -> navController.navigate("subscription")
            12 -> navController.navigate("help")
            13 -> navController.n()
            14 -> navController.n()
            15 -> navController.navigate("repair_scan")
            16 -> navController.navigate("repair_scan")
            17 -> navController.navigate("repair_scan")
            18 -> navController.n()
            19 -> navController.n()
            20 -> navController.n()
            21 -> navController.k("vehicles/add", NavigateLambda(10))
            22 -> navController.k("city_selection", NavigateLambda(8))
            23 -> navController.k("permissions", NavigateLambda(9))
            24 -> navController.k("dashboard", NavigateLambda(11))
            25 -> navController.n()
            26 -> navController.n()
            27 -> navController.n()
            28 -> navController.n()
            else -> navController.k("dashboard", NavigateLambda(16))
        }
        return Unit
    }
}
