/*
 * Replays a VehiclesSection call for the captured vehicleLive stats. The saved changedFlags are
 * passed with the lowest bit forced on, not the changed argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package admin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class VehicleLiveWrapper(
    val vehicleLive: VehicleLiveStats,
    val changedFlags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Both branches make the same call, so kind has no effect on what is drawn.
        when(kind) {
            0 ->
                VehiclesSection(vehicleLive, composer, updateChangedFlags(changedFlags or 0b00000001))
            else ->
                VehiclesSection(vehicleLive, composer, updateChangedFlags(changedFlags or 0b00000001))
        }
    }
}
