package app.vin2

/**
 * A normalized VIN together with the corrections made to it.
 */
data class Normalized(val vin: String, val corrections: List<VinCorrection>)
