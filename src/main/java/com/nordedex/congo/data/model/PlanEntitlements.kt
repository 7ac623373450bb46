/*
 * Holds a plan's usage limits, feature flag, commission multiplier, discount and prices, with
 * derived flags that read Int.MAX_VALUE limits as unlimited.
 */
package com.nordedex.congo.data.model

data class PlanEntitlements(
    val vehicleLimit: Int,
    val monthlyReports: Int,
    val initialReports: Int,
    val cumulativeReportCap: Int,
    val vinDecodeMonthlyLimit: Int,
    val dtcClearMonthlyLimit: Int,
    val intelligenceAccess: Boolean,
    val buyingAssistantMonthly: Int,
    val commissionMultiplier: Double,
    val shopDiscountPercent: Int,
    val priceMonthlyFcfa: Long,
    val priceAnnualFcfa: Long,
) {
    /**
     * Only a limit of exactly Int.MAX_VALUE counts as unlimited; 0 or any lower value is a real
     * cap.
     */
    val buyingAssistantUnlimited: Boolean get() = buyingAssistantMonthly >= Int.MAX_VALUE
    val dtcClearUnlimited: Boolean get() = dtcClearMonthlyLimit >= Int.MAX_VALUE
    val vinDecodeUnlimited: Boolean get() = vinDecodeMonthlyLimit >= Int.MAX_VALUE

    companion object {
        /**
         * Fixed low-limit instance with zero prices, where DTC clearing and the buying assistant
         * are capped at 0.
         */
        val RESTRICTIVE_FALLBACK = PlanEntitlements(
            vehicleLimit = 2,
            monthlyReports = 5,
            initialReports = 5,
            cumulativeReportCap = 15,
            vinDecodeMonthlyLimit = 3,
            dtcClearMonthlyLimit = 0,
            intelligenceAccess = false,
            buyingAssistantMonthly = 0,
            commissionMultiplier = 1.0,
            shopDiscountPercent = 0,
            priceMonthlyFcfa = 0,
            priceAnnualFcfa = 0,
        )
    }
}
