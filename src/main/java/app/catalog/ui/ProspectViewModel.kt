package app.catalog.ui

import androidx.lifecycle.ViewModel
import app.maintenance.ProspectionRequester
import app.repository.FirestoreHolder
import app.repository.FirestoreHolder2
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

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
}
