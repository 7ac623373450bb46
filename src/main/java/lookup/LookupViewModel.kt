package lookup

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** État d'une recherche : la requête et celle lancée en dernier. */
data class LookupUiState(val query: String = "", val searched: String? = null)

/** Modèle de vue d'une recherche lancée sur le texte saisi. */
class LookupViewModel : ViewModel() {
    val uiState = MutableStateFlow(LookupUiState())

    fun runSearch(text: String) {
        uiState.value = uiState.value.copy(searched = text)
    }
}
