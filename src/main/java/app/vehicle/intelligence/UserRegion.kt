/*
 * Plain value type grouping a user's country, FCFA-zone flag, zone key and currency.
 */
package app.vehicle.intelligence

import app.location.Currency

data class UserRegion(
    val country        : String,
    val isFcfaZone     : Boolean,
    val zoneKey        : String,
    val currency       : Currency,
)
