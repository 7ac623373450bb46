/*
 * Draws one item of the vehicle-intelligence list, picking the section from the item's position: 0
 * identification, 1 technical, 2 common issues, 3 maintenance costs, 4 parts availability, and any
 * other index, including negative ones, the verdict. It implements the three-argument item lambda,
 * so it can be passed straight to a lazy list. Each branch wraps its section in a replace group
 * with its own key, so Compose keeps the slots of different sections apart.
 */
package app.vehicle.intelligence

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.location.Currency
import com.nordedex.congo.data.model.VehicleIntelligenceModel

internal class IntelligenceItemContent(
    private val itemIndex: Int,
    private val vehicle: VehicleIntelligenceModel,
    private val onNavigateScan: () -> Unit,
    private val options: UserRegion?
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When the changed flags pass this check and the composer allows skipping, the whole item
        // is skipped without redrawing its section.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // itemIndex is fixed at construction, so a given instance always draws the same
            // section.
            when (this.itemIndex) {
                0 -> {
                    composer.startReplaceGroup(2080547798)
                    IdentificationSection(this.vehicle, composer, 8)
                    composer.endReplaceGroup()
                }
                1 -> {
                    composer.startReplaceGroup(2080548985)
                    TechnicalSection(this.vehicle, composer, 8)
                    composer.endReplaceGroup()
                }
                2 -> {
                    composer.startReplaceGroup(2080550291)
                    IssuesList(this.vehicle.commonIssues, this.onNavigateScan, composer, 8)
                    composer.endReplaceGroup()
                }
                3 -> {
                    composer.startReplaceGroup(2080552501)
                    // With no region given, costs are shown in XAF.
                    val currency = this.options?.currency ?: Currency.XAF
                    MaintenanceCostsSection(this.vehicle.maintenanceCosts, currency, composer, 0)
                    composer.endReplaceGroup()
                }
                4 -> {
                    composer.startReplaceGroup(2080557640)
                    PartsAvailabilitySection(this.vehicle.partsAvailability, composer, 8)
                    composer.endReplaceGroup()
                }
                else -> {
                    composer.startReplaceGroup(2080559479)
                    VerdictSection(this.vehicle, composer, 8)
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
