/*
 * Holds a dispute-report form's state in one mutable flow, exposed read-only as state. Each update
 * method copies the current state with one field changed, and submit launches a coroutine task on
 * the view model's scope with the view model and a state snapshot. The partner workspace id starts
 * from the saved-state handle key, or an empty string when absent; the other fields start empty,
 * not loading, with no error or result.
 */
package app.belretec

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.DisputeRepository
import app.tasks.AppCoroutineTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BelreTecFormViewModel(
    internal val repository: DisputeRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Internal and mutable so code in the module can write it; screens read it only through state.
     */
    internal val appkindMultiple: MutableStateFlow<BelreTecUiState> = MutableStateFlow(
        BelreTecUiState(
            partnerWorkspaceId = savedStateHandle["partnerWorkspaceId"] ?: "",
            title = "",
            description = "",
            loading = false,
            error = null,
            result = null,
        )
    )
    val state: StateFlow<BelreTecUiState> = appkindMultiple.asStateFlow()

    /**
     * update retries its copy until the compare-and-set succeeds, so edits to different fields
     * made at the same time don't overwrite each other.
     */
    fun updatePartnerWorkspaceId(value: String) = appkindMultiple.update { it.copy(partnerWorkspaceId = value) }

    fun updateTitle(value: String) = appkindMultiple.update { it.copy(title = value) }

    fun updateDescription(value: String) = appkindMultiple.update { it.copy(description = value) }

    /** Envoie le signalement tel qu'il est à l'appel (AppCoroutineTask 12 : chargement, envoi, résultat ou erreur). */
    fun submit(state: BelreTecUiState = appkindMultiple.value) {
        viewModelScope.launch(block = AppCoroutineTask(this, state, null, 12))
    }
}
