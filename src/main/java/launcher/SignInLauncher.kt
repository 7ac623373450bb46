package launcher

import app.onboarding.AuthViewModel

/** Takes the Google ID token that the account-link sheet's Google button obtains and links it to the guest. */
class SignInLauncher(private val authViewModel: AuthViewModel) : suspend (String) -> Unit {
    override suspend fun invoke(idToken: String) {
        authViewModel.linkWithGoogle(idToken)
    }
}
