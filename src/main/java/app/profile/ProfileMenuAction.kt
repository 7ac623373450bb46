/*
 * Dispatches a profile-menu click by its integer kind: 0–6 toggle profile sections, 7 starts a
 * coroutine, 8 and 9 copy or share the referral code, 10 and 11 set the diagnostic level, and any
 * other value clears dongle preferences, bumps the quota and syncs. Shared state changes use
 * retrying compareAndSet loops.
 */
package app.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.nav.NavMapLambda
import app.obd.coroutines.MultiBlockCoroutine
import app.util.CodeValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileMenuAction(
    private val viewModel: ProfileViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.toggleSetting(ProfileSection.SUBSCRIPTION)
            1 -> viewModel.toggleSetting(ProfileSection.REFERRAL)
            2 -> viewModel.toggleSetting(ProfileSection.IDENTITY)
            3 -> viewModel.toggleSetting(ProfileSection.PREFERENCES)
            4 -> viewModel.toggleSetting(ProfileSection.NOTIFICATIONS)
            5 -> viewModel.toggleSetting(ProfileSection.PRIVACY)
            6 -> viewModel.toggleSetting(ProfileSection.PROGRESSION)
            // Launched in viewModelScope, so it is cancelled when the view model is cleared.
            7 -> viewModel.viewModelScope.launch(block = MultiBlockCoroutine(viewModel, NavMapLambda(20), null, 22))
            8 -> {
                // copie le code de parrainage dans le presse-papier
                val uiState = viewModel.uiState
                val code = uiState.value.referralCode
                // An invalid code leaves both the clipboard and the state untouched.
                if (CodeValidator.isValid(code)) {
                    val clipboard = viewModel.context.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("code", code))
                    var oldValue: ProfileUiState
                    // Re-reads and retries until no other writer changed uiState between the read
                    // and compareAndSet; only toastMessage changes.
                    do {
                        oldValue = uiState.value
                    } while (!uiState.compareAndSet(
                            oldValue,
                            oldValue.copy(toastMessage = "Code copié")
                        ))
                }
            }
            9 -> {
                // ouverture WhatsApp (intent view avec texte pré-rempli)
                val code = viewModel.uiState.value.referralCode
                if (CodeValidator.isValid(code)) {
                    // The message is URL-encoded so its spaces, newlines and the code survive as
                    // the text query parameter.
                    val uri = Uri.parse(
                        "https://wa.me/?text=" + Uri.encode(
                            """
            Salut ! J'utilise CarCheck pour diagnostiquer ma voiture.
            Télécharge l'app et utilise mon code $code pour gagner 2 rapports IA gratuits 🎁
            → https://carcheck.example/app?ref=$code
        """.trimIndent()
                        )
                    )
                    // NEW_TASK lets the activity start from a context that is not an Activity.
                    viewModel.context.startActivity(Intent("android.intent.action.VIEW", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
            10 -> viewModel.setDiagnosticLevel("novice")
            11 -> viewModel.setDiagnosticLevel("pro")
            else -> {
                // Any kind outside 0–11, including negative values, lands here; apply() clears all
                // stored dongle preferences asynchronously.
                viewModel.donglePreferences.prefs.edit().clear().apply()
                var oldValue3: Int
                // Same retry loop as above: for example, quotaState 3 becomes 4 even if another
                // write races in.
                do {
                    oldValue3 = viewModel.quotaState.value
                } while (!viewModel.quotaState.compareAndSet(oldValue3, oldValue3 + 1))
                val firebaseUser2 = viewModel.auth.currentUser
                if (firebaseUser2 != null) {
                    val uid2 = firebaseUser2.uid
                    if (uid2 != null) {
                        // The sync runs on the IO dispatcher and only when a user is signed in.
                        viewModel.viewModelScope.launch(Dispatchers.IO, block = ProfileSyncJob(viewModel, uid2, null, 0))
                    }
                }
            }
        }
    }
}
