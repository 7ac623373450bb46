/*
 * Holds one vehicle buying assessment: requester, timing, queried vehicle, buyer context,
 * generated output, status and cost.
 */
package com.nordedex.congo.data.model

import com.google.firebase.Timestamp

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for mappers
 * that build the object by reflection.
 */
data class BuyingAssessmentModel(
    val id                     : String           = "",
    val userId                 : String           = "",
    val createdAt              : Timestamp?       = null,
    val expiresAt              : Timestamp?       = null,
    val vehicleQueried         : VehicleQuery     = VehicleQuery(),
    val context                : BuyingContext    = BuyingContext(),
    val output                 : BuyingOutput     = BuyingOutput(),
    val status                 : String           = "completed",
    val generationCostUsd      : Double           = 0.0,
    val localOnly              : Boolean          = false
)
