package app.catalog.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Modèle de vue de la boutique (nom réduit par R8) : l'état de l'écran, que [ShopFilterCollector]
 * met à jour à chaque liste de produits reçue.
 */
class AdminTab : ViewModel() {
    @JvmField
    val stateFlow = MutableStateFlow(ShopUiState(true, true, emptyList(), emptyList(), "Tous", listOf("Tous"), "", null))
}
