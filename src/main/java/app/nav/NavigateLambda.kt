/*
 * One function object serves both as the navOptions block and as the nested popUpTo block. Each
 * pop kind passes a new instance whose kind is not listed, so that instance lands in the else
 * branch and makes the pop inclusive. Kinds in the last listed branch only enable single-top.
 */
package app.nav

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

// Navigation option blocks chosen by kind: pop up to a route (inclusive) or launch single-top.
class NavigateLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) {
        // Any kind not matched above casts its target to PopUpToBuilder, so handing an unlisted
        // kind a NavOptionsBuilder throws ClassCastException.
        when (kind) {
            0 -> (target as NavOptionsBuilder).popUpTo("onboarding", NavigateLambda(1))
            3 -> (target as NavOptionsBuilder).popUpTo("acquisition", NavigateLambda(4))
            8 -> (target as NavOptionsBuilder).popUpTo("post_auth_setup", NavigateLambda(7))
            9 -> (target as NavOptionsBuilder).popUpTo("post_auth_setup", NavigateLambda(12))
            10 -> (target as NavOptionsBuilder).popUpTo("post_auth_setup", NavigateLambda(13))
            11 -> (target as NavOptionsBuilder).popUpTo("post_auth_setup", NavigateLambda(6))
            16 -> {
                val options = target as NavOptionsBuilder
                // Uses the integer overload of popUpTo, which pops by destination id instead of by
                // route, together with single-top.
                options.popUpTo(0, NavigateLambda(17))
                options.launchSingleTop = true
            }
            20 -> (target as NavOptionsBuilder).popUpTo("city_selection", NavigateLambda(21))
            23 -> (target as NavOptionsBuilder).popUpTo("permissions", NavigateLambda(26))
            24 -> (target as NavOptionsBuilder).popUpTo("permissions", NavigateLambda(25))
            28 -> (target as NavOptionsBuilder).popUpTo("report/paywall", NavigateLambda(29))
            5, 14, 15, 18, 19, 22, 27 -> (target as NavOptionsBuilder).launchSingleTop = true
            else -> (target as PopUpToBuilder).inclusive = true
        }
    }
}
