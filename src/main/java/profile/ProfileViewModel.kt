package profile

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Champs du formulaire de profil. */
data class ProfileFormState(val name: String = "", val phone: String = "", val address: String = "")

/** Modèle de vue du formulaire de profil (nom, téléphone, adresse). */
class ProfileViewModel : ViewModel() {
    val uiState = MutableStateFlow(ProfileFormState())
}
