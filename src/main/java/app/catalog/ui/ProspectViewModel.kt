package app.catalog.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.maintenance.ProspectionRequester
import app.repository.FirestoreHolder
import app.repository.FirestoreHolder2
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Modèle de vue de la boutique et de la prospection : l'état de l'écran, que [ShopFilterCollector]
 * met à jour à chaque liste de produits reçue, et les sources que [SupportRequestLambda] lit.
 */
class ProspectViewModel internal constructor(
    @JvmField internal val firestore: FirestoreHolder,
    @JvmField val firestore2: FirestoreHolder2,
    @JvmField val prospectionRequester: ProspectionRequester,
    @JvmField val auth: FirebaseAuth,
) : ViewModel() {
    @JvmField
    val stateFlow = MutableStateFlow(ShopUiState(true, true, emptyList(), emptyList(), "Tous", listOf("Tous"), "", null))

    val uiState: StateFlow<ShopUiState> get() = stateFlow

    /** Message à afficher en toast ; l'écran le remet à null une fois affiché. */
    @JvmField
    val toastMessage = MutableStateFlow<String?>(null)

    /** Suit les produits publics (0) et numériques (1) tant que l'écran qui l'appelle est affiché. */
    suspend fun listenProducts() = coroutineScope {
        launch { SupportRequestLambda(0, this@ProspectViewModel).run() }
        SupportRequestLambda(1, this@ProspectViewModel).run()
    }

    fun setSearchQuery(query: String) = stateFlow.update { it.copy(searchQuery = query) }

    fun selectCategory(category: String) = stateFlow.update { it.copy(selectedCategory = category) }

    /** Demande de prospection pour la recherche en cours ; le résultat arrive dans [toastMessage]. */
    fun submitProspection() {
        viewModelScope.launch { SupportRequestLambda(2, this@ProspectViewModel).run() }
    }
}
