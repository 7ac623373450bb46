/*
 * Maps subscription tiers to entitlements. The loaded flag tells whether the map was filled.
 */
package com.nordedex.congo.data.model

data class PlanCatalog(
    val entitlements: Map<SubscriptionTier, PlanEntitlements>,
    val loaded: Boolean = false,
) {
    /**
     * Any tier missing from the map, including every tier of EMPTY, gets RESTRICTIVE_FALLBACK.
     */
    fun get(tier: SubscriptionTier): PlanEntitlements =
        entitlements[tier] ?: PlanEntitlements.RESTRICTIVE_FALLBACK

    companion object {
        val EMPTY = PlanCatalog(emptyMap(), loaded = false)
    }
}
