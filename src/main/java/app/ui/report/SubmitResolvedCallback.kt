/*
 * Sends the user's stated actual fault for a wrongly answered request to the view model, then
 * closes the correction dialog. It takes the vehicle context from the UI state at the moment of
 * the click.
 */
package app.ui.report

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Submits the resolved fault in the view model's scope and closes the correction dialog. */
internal class SubmitResolvedCallback(
    private val viewModel: ReportFeedbackViewModel,
    private val wrongRequestId: String,
    private val dtcCode: String,
    private val uiStateSnapshot: State<ReportUiState>,
    private val showCorrectionDialog: MutableState<Boolean>,
) : (String, String?) -> Unit {
    override fun invoke(
        resolved: String,
        reflection: String?,
    ) {
        // The context is read before launch, so the coroutine uses the value at click time even if
        // the state changes later.
        val context = uiStateSnapshot.value.feedbackVehicleContext
        // The submission runs in viewModelScope, so it keeps going after the dialog leaves
        // composition and stops only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.submitResolvedVerdict(
                wrongRequestId = wrongRequestId,
                dtcCode = dtcCode,
                actualFault = resolved,
                reflection = reflection,
                vehicleContext = context,
            )
        }
        // The dialog closes right away, without waiting for submitResolvedVerdict to finish or
        // fail.
        showCorrectionDialog.value = false
    }
}
