/*
 * Identifies a vehicle and, optionally, one of its interventions.
 */
package app.target

data class Target(val vehicleId: String, val interventionId: String?)
