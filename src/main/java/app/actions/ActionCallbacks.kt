package app.actions

import androidx.lifecycle.viewModelScope
import app.location.City
import app.profile.ProfileViewModel
import app.profile.savePreferredCity
import kotlinx.coroutines.launch

/**
 * Actions des boutons de l'écran profil : kind 28 enregistre [arg] (une ville) comme ville
 * préférée du compte connecté ; sans connexion, rien ne se passe.
 */
class ActionCallbacks(private val kind: Int, private val target: Any?, private val arg: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            28 -> {
                val viewModel = target as ProfileViewModel
                val uid = viewModel.auth.currentUser?.uid ?: return
                viewModel.viewModelScope.launch { viewModel.savePreferredCity(uid, (arg as City).id) }
            }
            else -> throw IllegalStateException("ActionCallbacks : action $kind absente")
        }
    }
}
