/*
 * Holds the catalogue screen's state in three StateFlows (entries, loading and message) and runs
 * every repository call in viewModelScope. refresh replaces the entry list while toggling loading.
 * updateEntry and deleteEntry call the repository; on success they reload the list and post a
 * confirmation, and on failure they post an error text. Each action clears message first, so the
 * screen shows only the latest outcome. Repository calls return Result, unpacked with onSuccess
 * and onFailure.
 */
package app.maintenance.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.nordedex.congo.data.model.MaintenanceCatalogEntry

import dagger.hilt.android.lifecycle.HiltViewModel

import app.repository.MaintenanceCatalog

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the maintenance-catalogue screen state. Every catalogue change is made by
 * the repository; a corrected entry is locked against later propositions.
 */
@HiltViewModel
class MaintenanceCatalogViewModel @Inject constructor(
    private val repository: MaintenanceCatalog,
) : ViewModel() {

    /**
     * The public StateFlow views below are what the screen collects.
     */
    private val _entries = MutableStateFlow<List<MaintenanceCatalogEntry>>(emptyList())
    val entries: StateFlow<List<MaintenanceCatalogEntry>> = _entries.asStateFlow()
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()
    /** Refus de saisie d'une entrée, montré comme les autres messages. */
    val error: MutableStateFlow<String?> get() = _message

    /**
     * Loads once when the view model is created, so the screen gets data without calling refresh
     * itself.
     */
    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            _loading.value = true
            _message.value = null
            repository.refresh()
                .onSuccess { _entries.value = it }
                .onFailure {
                    _message.value = "Chargement du catalogue impossible (hors-ligne ?)."
                }
            // Reached after either outcome, because onSuccess and onFailure return the same Result
            // and execution continues here.
            _loading.value = false
        }
    }

    fun consumeMessage() {
        _message.value = null
    }

    /**
     * Correct an entry and lock it against any later proposition.
     */
    fun updateEntry(
        operationKey: String,
        label: String?,
        description: String?,
        intervalKm: Int?,
        intervalMonths: Int?,
    ) {
        viewModelScope.launch {
            _message.value = null
            repository.updateEntry(operationKey, label, description, intervalKm, intervalMonths)
                .onSuccess {
                    // If this reload fails, the old list stays and the success message is still
                    // shown. Neither update nor delete touches loading.
                    repository.refresh().onSuccess { _entries.value = it }
                    _message.value = "Entrée corrigée et figée."
                }
                .onFailure { _message.value = "Correction impossible (hors-ligne ?)." }
        }
    }

    fun deleteEntry(operationKey: String) {
        viewModelScope.launch {
            _message.value = null
            repository.deleteEntry(operationKey)
                .onSuccess {
                    repository.refresh().onSuccess { _entries.value = it }
                    _message.value = "Entrée supprimée."
                }
                .onFailure { _message.value = "Suppression impossible (hors-ligne ?)." }
        }
    }
}
