/*
 * Starts account linking with the chosen source and optional detail, records that the acquisition
 * question was asked, then hides the prompt.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import app.storage.AppPreferences

class AcquisitionConsentHandler(
    private val authViewModel: AuthViewModel,
    private val prefs: AppPreferences,
    private val showAcquisitionState: MutableState<Boolean>,
) : Function2<String, String?, Unit> {

    override fun invoke(source: String, detail: String?) {
        authViewModel.startAccountLink(source, detail)
        prefs.prefs.edit { putBoolean("acquisition_asked", true) }
        showAcquisitionState.value = false
    }
}
