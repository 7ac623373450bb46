package app.catalog.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Modèle de vue de la boutique et de la prospection : l'état de l'écran, que [ShopFilterCollector]
 * met à jour à chaque liste de produits reçue.
 */
class ProspectViewModel : ViewModel() {
    @JvmField
    val stateFlow = MutableStateFlow(ShopUiState(true, true, emptyList(), emptyList(), "Tous", listOf("Tous"), "", null))

    /** Message à afficher en toast ; l'écran le remet à null une fois affiché. */
    @JvmField
    val toastMessage = MutableStateFlow<String?>(null)
}
