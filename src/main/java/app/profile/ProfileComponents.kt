package app.profile

import androidx.compose.runtime.Composer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import u1.runComposable

/** [StateChangeHandler] sous le nom que lui donnent les interrupteurs de notification du profil. */
typealias NotificationToggle = StateChangeHandler

/** [PhoneActivationAction] sous le nom que lui donne la section coordonnées du profil. */
typealias PhoneAction = PhoneActivationAction

/** Lignes des sections du profil appelées avec un Composer explicite. */
object ProfileComponents {
    /** Couleur de la note « compte terrain lié ». */
    @JvmField val linkedAccountColor: Long = ProfileAccentGreen.value.toLong()

    /** Interrupteur libellé ; [onChange] reçoit la nouvelle position. */
    @JvmStatic
    fun SettingSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) { ProfileToggleRow(label, checked, onChange) }

    /** Ligne libellé et valeur. */
    @JvmStatic
    fun InfoRow(label: String, value: String, composer: Composer, changed: Int) =
        runComposable(composer) { StatLine(label, value) }
}

/**
 * Consentements du compte : kind 0 les rappels d'entretien, kind 1 les alertes de codes défaut.
 * La position choisie est enregistrée sur le document utilisateur ; sans connexion, rien ne se passe.
 */
class ConsentToggle(private val viewModel: ProfileViewModel, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        val uid = viewModel.auth.currentUser?.uid ?: return
        val field = if (kind == 0) "consentEntretienReminders" else "consentDtcAlerts"
        viewModel.viewModelScope.launch { viewModel.userRepository.mergeUserFields(uid, mapOf(field to enabled)) }
    }
}
