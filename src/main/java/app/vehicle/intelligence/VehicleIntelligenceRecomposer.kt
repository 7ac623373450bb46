/*
 * Replays one intelligence section with a stored model. invoke picks a composable by variant and
 * forwards the saved changed flags, with bit 0 set, through updateChangedFlags. The file-level
 * suppression lets this code reach Compose runtime members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicle.intelligence

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.nordedex.congo.data.model.VehicleIntelligenceModel

// Restarts one of the intelligence sections; variant selects which one.
class VehicleIntelligenceRecomposer(
    private val data: VehicleIntelligenceModel,
    private val changedFlags: Int,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Variants 0 and 1 map to fixed sections; any other value, negative ones included, falls
        // through to the summary section.
        when (variant) {
            0 -> IntelligenceOverviewSection(data, p1, updateChangedFlags(changedFlags or 1))
            1 -> IntelligenceDetailSection(data, p1, updateChangedFlags(changedFlags or 1))
            else -> IntelligenceSummarySection(data, p1, updateChangedFlags(changedFlags or 1))
        }
    }
}
