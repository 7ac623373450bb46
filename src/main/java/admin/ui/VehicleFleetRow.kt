/*
 * Immutable brand, model and year row; count is exposed as a JVM field.
 */
package admin.ui

data class VehicleFleetRow(val brand: String, val model: String, val year: Int, @JvmField val count: Int)
