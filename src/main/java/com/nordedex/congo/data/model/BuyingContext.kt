/*
 * Holds the buyer's intended use, maintenance budget, driving conditions and vehicle origin, each
 * with a default.
 */
package com.nordedex.congo.data.model

data class BuyingContext(
    val intendedUseCase              : String = "daily",
    val monthlyBudgetMaintenanceFcfa : Long   = 0L,
    val drivingConditions            : String = "mixed",
    val importedOrLocal              : String = "local"
)
