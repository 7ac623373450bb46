/*
 * Holds a repository and a report service, and exposes its UI state as a read-only StateFlow that
 * starts from a default RagSearchUiState.
 */
package app.ui

import androidx.lifecycle.ViewModel
import app.maintenance.DtcRepository
import app.maintenance.GeminiReportService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RagSearchViewModel(
    val ragSearchService: DtcRepository,
    val geminiService: GeminiReportService,
) : ViewModel() {

    val _uiState = MutableStateFlow(RagSearchUiState())
    /**
     * Both properties share one value. The backing flow is public as well, so writes can come from
     * outside the view model.
     */
    val stateFlow: StateFlow<RagSearchUiState> = _uiState.asStateFlow()

}
