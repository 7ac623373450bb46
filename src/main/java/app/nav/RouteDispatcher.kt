/*
 * Function value that sends a route string to one of two handlers, chosen by whether the route is
 * in NavRouteSet.routes.
 */
package app.nav

import app.buying.NavRouteHandler

class RouteDispatcher(
    val onDashboardRoute: NavRouteHandler,
    val onOtherRoute: NavRouteHandler,
    val action: Int
) : Function1<String, Unit> {
    override operator fun invoke(route: String) {
        // Every action value runs the same test: routes in NavRouteSet.routes go to
        // onDashboardRoute, and all others, including an empty string, go to onOtherRoute.
        when (action) {
            0 -> {
                if (route in NavRouteSet.routes) {
                    onDashboardRoute.invoke(route)
                } else {
                    onOtherRoute.invoke(route)
                }
            }

            else -> {
                if (route in NavRouteSet.routes) {
                    onDashboardRoute.invoke(route)
                } else {
                    onOtherRoute.invoke(route)
                }
            }
        }
    }
}
