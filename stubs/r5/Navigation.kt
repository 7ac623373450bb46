// Shim: shrunk androidx.navigation names (navigation 2.7.7) as the app's Kotlin files use them; each
// member hands on to NavController, NavBackStackEntry, NavOptionsBuilder, PopUpToBuilder or NavArgumentBuilder.
package r5

import android.os.Bundle
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

typealias b0_2 = NavHostController
typealias k = NavBackStackEntry
typealias f0_2 = NavOptionsBuilder
typealias q0_2 = PopUpToBuilder
typealias g_2 = NavArgumentBuilder
typealias w_2 = NavDestination

/** navigate(route) { options } with the options block as the shrunk code passes it. */
fun NavController.k(route: String, options: (Any?) -> Any?) = navigate(route) { options(this) }

fun NavController.n(): Boolean = popBackStack()

fun NavBackStackEntry.a(): Bundle? = arguments

/** popUpTo(route) { block } */
fun NavOptionsBuilder.b(route: String, block: (Any?) -> Any?) = popUpTo(route) { block(this) }

var NavOptionsBuilder.b: Boolean
    get() = launchSingleTop
    set(value) { launchSingleTop = value }

var PopUpToBuilder.a: Boolean
    get() = inclusive
    set(value) { inclusive = value }

/** The argument is a string: setType(NavType.StringType) as the shrinker folded it. */
fun NavArgumentBuilder.b() { type = NavType.StringType }

fun NavArgumentBuilder.a(value: Any?) { defaultValue = value }

/** The argument's inner builder as the shrunk code reaches it; its `a` is the nullable flag. */
val NavArgumentBuilder.a: ArgumentFlags get() = ArgumentFlags(this)

class ArgumentFlags(private val builder: NavArgumentBuilder) {
    var a: Boolean
        get() = builder.nullable
        set(value) { builder.nullable = value }
}
