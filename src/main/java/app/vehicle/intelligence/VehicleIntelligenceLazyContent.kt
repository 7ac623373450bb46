/*
 * Adds the report screen's rows to a lazy list in a fixed order. The order is an optional premium
 * mini-action row, then the step content, then a forum of annotations for the vehicle family, then
 * an analysis row. Whether each optional row appears depends on the subscription tier, the elapsed
 * days, the current step and which data is present.
 */
package app.vehicle.intelligence

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.chat.AnalysisContent
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.VehicleIntelligenceModel
import com.nordedex.congo.data.model.VehicleModel

internal fun LazyListScope.IntelligenceContent(
    tier: SubscriptionTier,
    miniActionDays: Long,
    step: Int,
    vinFamilyKey: String,
    refreshAction: RefreshAction,
    vehicleIntelligence: VehicleIntelligenceModel?,
    onNavigateScan: () -> Unit,
    userRegion: UserRegion?,
    annotations: List<Any>,
    queryHandler: QueryHandler,
    onRefresh: AnnotationCallback,
    onOpen: AnnotationCallback,
    fromCache: Boolean,
    context: Context,
    vehicleInfo: VehicleModel?
) {
    // Mini-action CTA, premium only, after 30 days
    if (tier == SubscriptionTier.PREMIUM && miniActionDays >= 30L) {
        // This row is added only when both conditions hold, so a premium user below 30 days sees
        // nothing here.
        item {
            MiniActionContent(refreshAction)
        }
    }

    // `vehicleIntelligence` is asserted non-null here, so a null report throws before any later
    // row is added.
    item(content = IntelligenceItemContent(step, vehicleIntelligence!!, onNavigateScan, userRegion) as @Composable LazyItemScope.() -> Unit)

    // Annotations of the vehicle family, shown on step 5
    if (step == 5 && vinFamilyKey.isNotBlank()) {
        // The forum needs a non-blank family key, so a blank key hides it even on step 5.
        item {
            AnnotationForumSection(vinFamilyKey, tier, annotations, queryHandler, onRefresh, onOpen)
        }
    }

    if (vehicleIntelligence != null && vehicleInfo != null) {
        // The analysis row also requires `vehicleInfo`; without it the list ends after the earlier
        // rows.
        item(content = AnalysisContent(userRegion, fromCache, context, vehicleIntelligence, vehicleInfo) as @Composable LazyItemScope.() -> Unit)
    }
}
