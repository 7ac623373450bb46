/*
 * Captures the arguments of one ShareUiHelpers.vehicleSelector call and replays them with a given
 * Composer. Both kind branches make the identical call, so kind does not change the result. The
 * changed argument of invoke is ignored in favour of the stored changedBits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package admin.config

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.maintenance.catalog.CallbackRef
import l2.ShareUiHelpers

internal class VehicleListLambda : Function2<Composer, Int, Unit> {
    private val kind: Int
    private val title: String
    private val action: CallbackRef
    private val changedBits: Int
    private val vehicles: List<ShareUiHelpers.UiVehicle>

    constructor(
        vehicles: List<ShareUiHelpers.UiVehicle>,
        title: String,
        action: CallbackRef,
        changedBits: Int,
        kind: Int,
    ) : super() {
        this.kind = kind
        this.title = title
        this.action = action
        this.changedBits = changedBits
        this.vehicles = vehicles
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            // changedBits or 1 sets bit 0, so a stored 0 reaches updateChangedFlags as 1.
            0 -> ShareUiHelpers.vehicleSelector(vehicles, title, action, composer, updateChangedFlags(changedBits or 1))
            else -> ShareUiHelpers.vehicleSelector(vehicles, title, action, composer, updateChangedFlags(changedBits or 1))
        }
    }
}
