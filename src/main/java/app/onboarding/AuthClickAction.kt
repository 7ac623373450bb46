/*
 * Turns a numeric action id into an auth step on AuthViewModel, so one callable type can serve
 * several click handlers.
 */
package app.onboarding

class AuthClickAction(
    private val authViewModel: AuthViewModel,
    private val actionId: Int
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> {
                authViewModel.onboardingInProgress.value = false
                authViewModel.emailState.value = null
            }
            1 -> {
                authViewModel.linkPromptVisible.value = false
                authViewModel.onboardingInProgress.value = false
                // Besides clearing the two in-memory flags, the choice is written to
                // nordedex_prefs in private mode (0).
                authViewModel.appContext
                    .getSharedPreferences("nordedex_prefs", 0)
                    .edit()
                    .putBoolean("link_prompt_later", true)
                    .apply()
            }
            // Ids 2, 3 and 6 show the prompt directly; any other id, negatives included, goes
            // through maybePromptLink.
            2, 3, 6 -> authViewModel.showLinkPrompt()
            else -> authViewModel.maybePromptLink()
        }
    }
}
