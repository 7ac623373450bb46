package form

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** État d'un formulaire à saisie libre : le texte saisi. */
data class FormUiState(val input: String = "")

/** Modèle de vue d'un formulaire à saisie libre. */
class FormViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(FormUiState())
    val uiState: StateFlow<FormUiState> = _uiState

    fun updateText(text: String) {
        _uiState.update { it.copy(input = text) }
    }

    /** Dernier envoi : la saisie et le texte qui l'accompagne. */
    val submitted = MutableStateFlow<Pair<String, String>?>(null)

    /** Envoie la saisie avec son texte, puis vide la saisie. */
    fun submit(input: String, text: String) {
        submitted.value = input to text
        _uiState.update { it.copy(input = "") }
    }
}
