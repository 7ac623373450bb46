/*
 * Publishes the maintenance screen state as a read-only StateFlow view of mutableState, which
 * starts at Loading, and launches its loading coroutine once, when the view model is constructed.
 */
package app.ui.maintenance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.HelpResourceRepository
import app.ui.ViewModelCoroutine
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MaintenanceViewModel(
    val repository: HelpResourceRepository,
    val auth: FirebaseAuth
) : ViewModel() {
    /**
     * Starts at Loading; the coroutine launched in init is given this view model and so can update
     * it later.
     */
    val mutableState: MutableStateFlow<MaintenanceUiState> = MutableStateFlow(Loading)
    val state: StateFlow<MaintenanceUiState> = mutableState.asStateFlow()

    init {
        // Launched on viewModelScope, so it is cancelled when the view model is cleared;
        // ViewModelCoroutine is built with 16, this view model and null.
        viewModelScope.launch(block = ViewModelCoroutine(16, this, null) as suspend CoroutineScope.() -> Unit)
    }
}
