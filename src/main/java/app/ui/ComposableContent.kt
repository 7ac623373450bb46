/*
 * Packs the arguments of one of four composables into an object that Compose can later call as a
 * (Composer, Int) content lambda. Each public constructor fixes kind and maps its typed parameters
 * onto the shared untyped fields. invoke casts the fields back and calls the matching composable,
 * passing the stored changedFlags through updateChangedFlags. Field names follow no single
 * composable: annotations holds a String for kinds 0–2 but the feedback list for kind 3. The p2
 * argument is never read.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.data.DataSource
import app.database.ChipSection
import app.nav.NavigationCommand
import app.result.UiHelpers
import app.transition.WelcomeHeader
import app.ui4.DecodeResult
import app.vehicle.intelligence.FeedbackSection
import app.vehicle.intelligence.TierAnnotationHandler
import app.vehicle.intelligence.TierCallback
import com.nordedex.congo.data.model.SubscriptionTier

/**
 * The constructor is private, so kind and the field types can only come from the four constructors
 * below, which keeps the casts in invoke matched to what was stored.
 */
class ComposableContent private constructor(
    val kind: Int,
    val label: String,
    val greeting: Any?,
    val onClick: Function<*>,
    val annotations: Any?,
    val changedFlags: Int,
    val payload: Any?,
    val extra: Any?,
) : (Composer, Int) -> Unit {
    /**
     * Kind 3: tier in greeting, the list in annotations, and two TierCallbacks in extra and
     * onClick, which the list later receives in that order.
     */
    constructor(
        label: String,
        greeting: SubscriptionTier,
        annotations: List<*>,
        payload: TierAnnotationHandler,
        extra: TierCallback,
        onClick: TierCallback,
        changedFlags: Int,
    ) : this(3, label, greeting, onClick, annotations, changedFlags, payload, extra)

    constructor(
        label: String,
        greeting: String,
        onClick: () -> Unit,
        payload: HeaderConfig,
        extra: Modifier,
        annotations: String,
        changedFlags: Int,
    ) : this(1, label, greeting, onClick, annotations, changedFlags, payload, extra)

    constructor(
        label: String,
        greeting: String,
        payload: List<*>,
        annotations: String,
        extra: String,
        onClick: NavigationCommand,
        source: DataSource,
        changedFlags: Int,
    ) : this(2, label, greeting, onClick, annotations, changedFlags, payload, extra)

    /**
     * Kind 0: the decode result goes into payload and the DecodeInfo into extra, then both are
     * handed back to DtcBadgeRow in its own parameter order.
     */
    constructor(
        label: String,
        payload: DecodeResult,
        greeting: String,
        annotations: String,
        extra: DecodeInfo,
        onClick: () -> Unit,
        changedFlags: Int,
    ) : this(0, label, greeting, onClick, annotations, changedFlags, payload, extra)

    /**
     * changedFlags or 1 forces the lowest bit on before updateChangedFlags, so a stored 0 becomes
     * 1 and 6 becomes 7.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // Any kind other than 0, 1 or 2 draws the community feedback list, which only the
        // SubscriptionTier constructor sets up, with kind 3.
        when (kind) {
            0 -> UiHelpers.DtcBadgeRow(
                label,
                payload as DecodeResult,
                greeting as String,
                annotations as String,
                extra as DecodeInfo,
                onClick as () -> Unit,
                p1,
                updateChangedFlags(changedFlags or 1),
            )
            1 -> WelcomeHeader(
                label,
                greeting as String,
                onClick as () -> Unit,
                payload as HeaderConfig,
                extra as Modifier,
                annotations as String,
                p1,
                updateChangedFlags(changedFlags or 1),
            )
            2 -> ChipSection.ChipList(
                label,
                greeting as String,
                payload as List<*>,
                annotations as String,
                extra as String,
                onClick as NavigationCommand,
                p1,
                updateChangedFlags(changedFlags or 1),
            )
            else -> FeedbackSection.CommunityFeedbackList(
                label,
                greeting as SubscriptionTier,
                annotations as List<*>,
                payload as TierAnnotationHandler,
                extra as TierCallback,
                onClick as TierCallback,
                p1,
                updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
