/*
 * Maps stored tier keys to three subscription tiers, each with a display label.
 */
package com.nordedex.congo.data.model

enum class SubscriptionTier(val key: String, val displayName: String) {
    FREE("free", "Gratuit"),
    PLUS("plus", "Plus"),
    PREMIUM("premium", "Premium");

    companion object {
        /**
         * Matching ignores case, and null or any unknown key falls back to FREE, so "PLUS" gives
         * PLUS and "gold" gives FREE.
         */
        fun fromKey(key: String?): SubscriptionTier = when (key?.lowercase()) {
            "plus"    -> PLUS
            "premium" -> PREMIUM
            else      -> FREE
        }
    }
}
