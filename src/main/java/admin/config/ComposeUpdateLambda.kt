/*
 * Replays one of seven composable calls from arguments captured at construction. invoke ignores
 * its own changed argument. It calls the composable picked by kind with the stored value, extra
 * and flag, the composer, and a mask built from the stored changedBits. The three secondary
 * constructors only reorder their parameters into the private primary one, and the tier
 * constructor fixes kind to 2.
 */
package admin.config

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.dtc.DeviceProfile
import app.helpers.AppHelpers
import app.maintenance.catalog.CallbackRef
import app.maintenance.catalog.DeferredAction
import app.profile.ProfileComposables
import app.ui4.ProfileRows
import app.vehicle2.AddVehicleAutoCard
import com.nordedex.congo.data.model.PlanEntitlements
import com.nordedex.congo.data.model.SubscriptionTier
import l2.ShareUiHelpers

/**
 * value and extra hold differently typed arguments for each kind and are only cast inside invoke,
 * so a kind whose casts do not match its arguments fails with ClassCastException when invoked, not
 * when constructed.
 */
internal class ComposeUpdateLambda private constructor(
    private val kind: Int,
    private val value: Any?,
    private val extra: Any?,
    private val flag: Boolean,
    private val changedBits: Int,
) : Function2<Composer, Int, Unit> {

    constructor(flag: Boolean, value: () -> Unit, extra: () -> Unit, changedBits: Int, kind: Int) : this(kind, value, extra, flag, changedBits)

    constructor(value: Any?, flag: Boolean, extra: Any?, changedBits: Int, kind: Int) : this(kind, value, extra, flag, changedBits)

    /**
     * Example: tier goes into value and entitlements into extra, so invoke takes the kind 2 branch
     * and passes them to planDetailsCard in that same order.
     */
    constructor(tier: SubscriptionTier, entitlements: PlanEntitlements, flag: Boolean, changedBits: Int) : this(2, tier, entitlements, flag, changedBits)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Each branch passes changedBits or 1, so a stored 6 reaches updateChangedFlags as 7;
        // kinds outside 0 to 5, negatives included, fall through to ToggleRow.
        when (this.kind) {
            0 -> ShareUiHelpers.ownerPermissionsSection(
                flag,
                value as LoginMode,
                extra as LoginMode,
                composer,
                updateChangedFlags(changedBits or 1)
            )
            1 -> ShareUiHelpers.membersList(
                value as List<ShareUiHelpers.UiShareMember>,
                flag,
                extra as CallbackRef,
                composer,
                updateChangedFlags(changedBits or 1)
            )
            2 -> AppHelpers.planDetailsCard(
                value as SubscriptionTier,
                extra as PlanEntitlements,
                flag,
                composer,
                updateChangedFlags(changedBits or 1)
            )
            3 -> AddVehicleAutoCard(
                flag,
                value as () -> Unit,
                extra as () -> Unit,
                composer,
                updateChangedFlags(changedBits or 1)
            )
            4 -> ProfileRows.profileInfo(
                value as DeviceProfile,
                flag,
                extra as x1.o_2,
                composer,
                updateChangedFlags(changedBits or 1)
            )
            5 -> AppHelpers.selectableChip(
                value as String,
                flag,
                extra as DeferredAction,
                composer,
                updateChangedFlags(changedBits or 1)
            )
            else -> ProfileComposables.ToggleRow(
                value as String,
                flag,
                extra as Function1<Boolean, Unit>,
                composer,
                updateChangedFlags(changedBits or 1)
            )
        }
    }
}
