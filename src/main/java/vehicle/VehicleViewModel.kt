package vehicle

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Modèle de vue d'un formulaire de véhicule : champs texte, choix et filtre. */
class VehicleViewModel : ViewModel() {
    val notesText = MutableStateFlow("")
    val searchText = MutableStateFlow("")
    val unitText = MutableStateFlow("")
    val ownerText = MutableStateFlow("")
    val queryText = MutableStateFlow("")
    val choice = MutableStateFlow("")
    val filter = MutableStateFlow("")
    val submitted = MutableStateFlow("")

    fun applyChoice(text: String) {
        choice.value = text
    }

    fun applyFilter(text: String) {
        filter.value = text
    }

    fun submitText(text: String) {
        submitted.value = text
    }

    /** Un texte validé est retenu sans espaces autour. */
    fun validateText(text: String) {
        submitted.value = text.trim()
    }
}
