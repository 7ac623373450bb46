/*
 * Runs a suspending job against the view model. Variant 0 collects tier updates into state. Any
 * other variant loads the assessment while toggling the loading flag.
 */
package app.buying

import app.vehicle2.StateUpdater
import kotlinx.coroutines.CoroutineScope

// variant 0 observes the repository flow, otherwise loads the assessment while toggling the loading flag
class AssessmentLoadCoroutine(
    private val viewModel: BuyingAssessmentViewModel,
    private val uid: String,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // collect suspends for as long as the flow keeps emitting.
                viewModel.subscriptionRepository.observeTier(uid)
                    .collect(StateUpdater(viewModel, 3))
            }

            else -> {
                viewModel._loading.value = true
                try {
                    viewModel.loadAssessment(uid)
                } finally {
                    viewModel._loading.value = false
                }
            }
        }
    }
}
