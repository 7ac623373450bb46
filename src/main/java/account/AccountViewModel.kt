package account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Compte de l'utilisateur : l'action en attente, consommée une seule fois par l'écran. */
class AccountViewModel : ViewModel() {
    val pendingAction = MutableStateFlow<PendingAction?>(null)
}
