/*
 * Suspend callable that records a first-seen funnel milestone for a user through the view model's
 * funnelTracker.
 */
package app.onboarding

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the "loginShownAt" (variant 0) or "onboardingFinishedAt" timestamp for a user.
 */
internal class TimestampSaver(
    private val authViewModel: AuthViewModel,
    private val uid: String,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            // Only variant 0 records loginShownAt; any other value, negatives included, records
            // onboardingFinishedAt.
            0 -> authViewModel.funnelTracker.recordFirstSeen(uid, "loginShownAt")
            else -> authViewModel.funnelTracker.recordFirstSeen(uid, "onboardingFinishedAt")
        }
    }
}
