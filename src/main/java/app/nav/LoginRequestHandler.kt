/*
 * Starts account linking on the AuthViewModel with the given source and optional data, then calls
 * k with "login" on the controller.
 */
package app.nav

import app.onboarding.AuthViewModel
import r5.k

class LoginRequestHandler(
    private val authViewModel: AuthViewModel,
    private val navController: r5.b0_2
) : Function2<String, String?, Unit> {
    override fun invoke(source: String, data: String?) {
        this.authViewModel.startAccountLink(source, data)
        this.navController.k("login", NavigateLambda(3))
    }
}
