/*
 * Scan result carrying a limit count and the current subscription tier.
 */
package app.vehicle2

import com.nordedex.congo.data.model.SubscriptionTier

data class LimitReachedResult(
    val currentLimit: Int,
    val currentTier: SubscriptionTier
) : ScanResult2() {
    override fun toString(): String = "LimitReached(currentLimit=$currentLimit, currentTier=$currentTier)"
}
