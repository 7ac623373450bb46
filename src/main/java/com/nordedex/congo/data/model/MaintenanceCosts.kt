/*
 * Groups nullable maintenance cost ranges, annual FCFA estimates and fuel-consumption figures;
 * every field defaults to null, so an empty instance is valid.
 */
package com.nordedex.congo.data.model

data class MaintenanceCosts(
    val oilChange: CostRange? = null,
    val timingBelt: CostRange? = null,
    val brakes: CostRange? = null,
    val transmission: CostRange? = null,
    val annualEstimateFcfa12m: String? = null,
    val annualEstimateFcfa24m: String? = null,
    val annualEstimateFcfa36m: String? = null,
    val fuelConsumptionCity: String? = null,
    val fuelConsumptionHighway: String? = null,
    val fuelConsumptionMonthlyFcfa: String? = null
)
