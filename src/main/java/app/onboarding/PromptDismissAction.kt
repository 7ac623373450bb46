/*
 * Dismisses a prompt chosen by actionKind. Kinds 0 and 1 both mark the notification prompt done
 * and set the state to false. Any other kind marks the email banner dismissed and sets the state
 * to true.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import app.storage.AppPreferences

class PromptDismissAction(
    private val prefs: AppPreferences,
    private val dismissedState: MutableState<Boolean>,
    private val actionKind: Int,
) : () -> Unit {

    override fun invoke() {
        when (actionKind) {
            0 -> {
                prefs.prefs.edit { putBoolean("notif_prompt_done", true) }
                dismissedState.value = false
            }
            1 -> {
                prefs.prefs.edit { putBoolean("notif_prompt_done", true) }
                dismissedState.value = false
            }
            else -> {
                prefs.prefs.edit { putBoolean("email_banner_dismissed", true) }
                dismissedState.value = true
            }
        }
    }
}
