/*
 * Loads the dispute list once, when the view model is created, and publishes it through a
 * read-only state flow. A separate selection flow starts as null, and no code here writes to it.
 */
package app.belretec

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.DisputeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BelreTecViewModel(internal val repository: DisputeRepository) : ViewModel() {
    internal val appkindMultiple: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    val state: StateFlow<List<Any>> = appkindMultiple.asStateFlow()

    internal val appkindSingle: MutableStateFlow<Any?> = MutableStateFlow(null)
    val selection: StateFlow<Any?> = appkindSingle.asStateFlow()

    init {
        // Runs on viewModelScope, so loading is cancelled if the view model is cleared first;
        // until the list arrives, state stays an empty list.
        viewModelScope.launch {
            val items = repository.listDisputes()
            appkindMultiple.value = items
        }
    }
}
