/*
 * Turns a value from a screen callback into a NavController action chosen by kind. Most kinds take
 * a String id or route and navigate. Kind 4 takes a list, and kinds 10 and 18 take a
 * NavOptionsBuilder and act as navigate options. A value of another type throws ClassCastException
 * at the cast.
 */
package app.buying

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.maintenance.LambdaDispatcher
import app.nav.NavBuilderLambda
import app.nav.NavMapLambda
import app.nav.NavRoutes
import app.nav.NavigateLambda

class NavRouteHandler(private val navController: NavController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                val vv = v as String
                val routes = NavRoutes.topLevelRoutes
                // Uri.encode keeps an id as one path segment, so "a/b" becomes "a%2Fb". Kinds 3,
                // 11, 14, 16 and the else branch insert the id unencoded.
                navController.navigate("garage/buying-assistant/result/" + Uri.encode(vv))
            }
            1 -> {
                val vv = v as String
                val vv1 = vv
                navController.navigate(vv1, LambdaDispatcher(18) as NavOptionsBuilder.() -> Unit)
            }
            2 -> {
                val vv = v as String
                val vv1 = vv
                navController.navigate(vv1, LambdaDispatcher(17) as NavOptionsBuilder.() -> Unit)
            }
            3 -> {
                val vv = v as String
                navController.navigate("vehicles/${vv}")
            }
            4 -> {
                val vv = v as List<*>
                val current = navController.currentBackStackEntry
                // The codes must be stored before navigate, while currentBackStackEntry is still
                // the calling screen. Copying them into an ArrayList gives a type that saved state
                // can hold.
                current?.savedStateHandle?.set("dtc_codes", ArrayList(vv))
                navController.navigate("scan/result")
            }
            5 -> {
                val vv = v as String
                val vv1 = vv
                navController.navigate(vv1, NavBuilderLambda(29) as NavOptionsBuilder.() -> Unit)
            }
            6 -> {
                val vv = v as String
                // Kinds 6 and 8 build the same route, as do kinds 7 and 9.
                navController.navigate("shop/detail/${Uri.encode(vv)}")
            }
            7 -> {
                val vv = v as String
                navController.navigate("shop/digital/${Uri.encode(vv)}")
            }
            8 -> {
                val vv = v as String
                navController.navigate("shop/detail/${Uri.encode(vv)}")
            }
            9 -> {
                val vv = v as String
                navController.navigate("shop/digital/${Uri.encode(vv)}")
            }
            10 -> {
                val vv = v as NavOptionsBuilder
                // Pops back to the graph's start destination as part of the options this builder
                // configures.
                vv.popUpTo(navController.graph.startDestinationId, NavigateLambda(2))
            }
            11 -> {
                val vv = v as String
                // A blank id skips navigation entirely.
                if (vv.isNotBlank()) navController.navigate("report/${vv}")
            }
            12 -> {
                val vv = v as String
                navController.navigate(vv, NavigateLambda(5))
            }
            13 -> {
                val vv = v as String
                navController.navigate(vv, NavigateLambda(14))
            }
            14 -> {
                val vv = v as String
                // Popping first makes the vehicle screen replace the current entry rather than
                // stack on top of it.
                navController.popBackStack()
                navController.navigate("vehicles/{vehicleId}".replace("{vehicleId}", vv), NavigateLambda(15))
            }
            15 -> {
                val vv = v as String
                // Same replace pattern, but to a fixed destination.
                navController.popBackStack()
                navController.navigate("received_certs", NavigateLambda(18))
            }
            16 -> {
                val vv = v as String
                navController.navigate("received_certs/${vv}", NavigateLambda(19))
            }
            17 -> {
                val vv = v as String
                val routes = NavRoutes.topLevelRoutes
                navController.navigate("scan/live/${Uri.encode(vv)}")
            }
            18 -> {
                val vv = v as NavOptionsBuilder
                vv.popUpTo(navController.graph.startDestinationId, NavMapLambda(3) as PopUpToBuilder.() -> Unit)
            }
            else -> {
                val vv = v as String
                // Fills the {vehicleId} template, so "42" gives vehicles/42.
                navController.navigate("vehicles/{vehicleId}".replace("{vehicleId}", vv), NavMapLambda(8) as NavOptionsBuilder.() -> Unit)
            }
        }
    }
}
