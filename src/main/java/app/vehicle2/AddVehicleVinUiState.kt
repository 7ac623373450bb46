/*
 * Holds what the VIN step of the add-vehicle screen shows: plan data plus the progress and
 * messages of a full decode; updated by copying.
 */
package app.vehicle2

import com.nordedex.congo.data.model.PlanCatalog
import com.nordedex.congo.data.model.SubscriptionTier

data class AddVehicleVinUiState(
    val tier: SubscriptionTier,
    val catalog: PlanCatalog,
    val decodingFull: Boolean,
    val fullDecodeError: String?,
    val localHintApplied: Boolean,
    val completeDecodeUnavailable: String?,
)
