package shop

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** État du formulaire de demande de la boutique. */
data class ShopUiState(val requestDetails: String = "", val requestNote: String = "")

/** Modèle de vue de la boutique : le formulaire de demande. */
class ShopViewModel : ViewModel() {
    val uiState = MutableStateFlow(ShopUiState())
}
