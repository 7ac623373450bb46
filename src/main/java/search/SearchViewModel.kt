package search

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Modèle de vue d'une recherche : la requête saisie. */
class SearchViewModel : ViewModel() {
    val query = MutableStateFlow("")

    fun updateQuery(text: String) {
        query.value = text
    }
}
