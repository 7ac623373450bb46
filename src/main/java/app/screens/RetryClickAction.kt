/*
 * Retry callback: every kind adds one to the shared retry counter before calling refresh, so
 * anything observing the count sees each attempt.
 */
package app.screens

import androidx.compose.runtime.MutableIntState

class RetryClickAction(
    private val onRetry: ServiceRequestViewModel2,
    private val retryCount: MutableIntState,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                retryCount.intValue = retryCount.intValue + 1
                onRetry.refresh()
            }

            else -> {
                retryCount.intValue = retryCount.intValue + 1
                onRetry.refresh()
            }
        }
    }

}
