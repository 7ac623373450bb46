package app.nav

import android.net.Uri
import app.buying.NavRouteHandler

/**
 * Navigation actions of the nav host, selected by [index].
 * `r5.b0_2.m(controller, route, null, 6)` navigates to the route with default options.
 */
class NavigateCallback(
    private val navController: r5.b0_2,
    private val index: Int
) : () -> Any {
    /**
     * Each index maps to one fixed action, and many indices share navController.n(). The result is
     * always Unit.
     */
    override fun invoke(): Any {
        when (this.index) {
            0 -> navController.n()
            1 -> navController.n()
            2 -> navController.n()
            3 -> navController.n()
            4 -> navController.n()
            // Substitutes the scanId placeholder case-sensitively, giving "report/history".
            5 -> r5.b0_2.m(navController, "report/{scanId}".replace("{scanId}", "history", false), null, 6)
            6 -> r5.b0_2.m(navController, "settings", null, 6)
            // Encoding an empty string leaves partnerWorkspaceId present with an empty value.
            7 -> r5.b0_2.m(navController, "dispute/report?partnerWorkspaceId=" + Uri.encode(""), null, 6)
            8 -> r5.b0_2.m(navController, "dispute/mine", null, 6)
            9 -> r5.b0_2.m(navController, "admin/dashboard", null, 6)
            10 -> navController.k("login", NavRouteHandler(this.navController, 10))
            11 -> r5.b0_2.m(navController, "subscription", null, 6)
            12 -> r5.b0_2.m(navController, "help", null, 6)
            13 -> navController.n()
            14 -> navController.n()
            // Indices 15, 16 and 17 all lead to the same "repair_scan" route.
            15 -> r5.b0_2.m(navController, "repair_scan", null, 6)
            16 -> r5.b0_2.m(navController, "repair_scan", null, 6)
            17 -> r5.b0_2.m(navController, "repair_scan", null, 6)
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
