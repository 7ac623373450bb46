/*
 * Groups projected FCFA costs by category with total and monthly figures, all defaulting to zero.
 */
package com.nordedex.congo.data.model

data class CostProjection(
    val fuelFcfa: Long = 0,
    val maintenanceFcfa: Long = 0,
    val insuranceFcfa: Long = 0,
    val unexpectedFcfa: Long = 0,
    val totalFcfa: Long = 0,
    val monthlyCostFcfa: Long = 0
)
