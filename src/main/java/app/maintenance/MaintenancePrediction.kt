/*
 * Immutable record of a predicted maintenance step, its timing and status.
 */
package app.maintenance

import java.util.Date

data class MaintenancePrediction(
    @JvmField val type: String,
    val nextKm: Int,
    val kmRemaining: Int,
    val estimatedDate: Date?,
    @JvmField val status: String,
    val priority: String,
    val baselineKnown: Boolean,
)
