/*
 * Signs in through the view model's repository with the captured email and password.
 */
package app.onboarding

class AuthSuspendCall(
    private val authViewModel: AuthViewModel,
    private val emailArg: String,
    private val passwordArg: String,
) {

    suspend fun run() {
        authViewModel.authRepository.signInWithEmail(emailArg, passwordArg)
    }
}
