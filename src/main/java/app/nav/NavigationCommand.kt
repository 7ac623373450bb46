/*
 * Zero-argument callback whose action code picks one call on the controller: 0 passes "dashboard"
 * to k, 1 calls n, any other value passes "splash" to k.
 */
package app.nav

import r5.b0_2
import r5.k
import r5.n

class NavigationCommand(
    val navController: b0_2,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                navController.k("dashboard", NavMapLambda(2))
            }

            1 -> {
                navController.n()
            }

            else -> {
                navController.k("splash", NavMapLambda(6))
            }
        }
    }
}
