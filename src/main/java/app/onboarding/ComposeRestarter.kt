/*
 * Calls one of seven composables again with five stored arguments, chosen by kind: 0 to 5 map to
 * fixed screens, and any other value maps to MaintenanceFillLogScreen. Each branch casts the
 * arguments to that composable's parameter types, so a mismatched argument fails with
 * ClassCastException when invoke runs. The stored changed flags get their lowest bit set and pass
 * through updateChangedFlags before the call. The composer handed to invoke is passed on
 * unchanged.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.nav.NavigateCallback
import app.ui.ItemListAction
import com.nordedex.congo.data.model.FormFillAction

/**
 * Arguments are stored as Any and by position, and their meaning depends entirely on kind. Their
 * order must therefore match the target composable's parameter order.
 */
class ComposeRestarter(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    private val fifth: Any,
    private val changedFlags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, recomposeFlags: Int) {
        // Kind to target: 0 is ChipGroup, 1 is QrScannerDialog, 2 is ItemListSection, 3 is
        // IntelligenceRoute, 4 is TitledSummary and 5 is AddVehicleScreen. Every branch follows
        // the same cast-then-call pattern.
        when (kind) {
            0 -> {
                val owner = first as UserRepository2
                val navigateFirst = second as NavigateCallback
                val navigateSecond = third as NavigateCallback
                val navigateThird = fourth as NavigateCallback
                val navigateFourth = fifth as NavigateCallback
                // changedFlags or 1 sets only the lowest bit, so stored flags of 4 become 5 before
                // updateChangedFlags sees them.
                val changed = updateChangedFlags(changedFlags or 1)
                ChipSection.ChipGroup(owner, navigateFirst, navigateSecond, navigateThird, navigateFourth, composer, changed)
            }
            1 -> {
                val title = first as String
                val permissionHint = second as String
                val onClose = third as () -> Unit
                // Function types are cast with star projections, so the lambda's parameter and
                // result types are not checked here.
                val accept = fourth as Function1<*, *>
                val onDecoded = fifth as Function1<*, *>
                val changed = updateChangedFlags(changedFlags or 1)
                ComposeScreens.QrScannerDialog(title, permissionHint, onClose, accept, onDecoded, composer, changed)
            }
            2 -> {
                val items = first as List<*>
                val heading = second as String
                val subtitle = third as String
                val action = fourth as ItemListAction
                val modifier = fifth as Modifier
                val changed = updateChangedFlags(changedFlags or 1)
                AssessmentComposables.ItemListSection(items, heading, subtitle, action, modifier, composer, changed)
            }
            3 -> {
                val vehicleId = first as String
                val onNavigate = second as Function1<*, *>
                val onBack = third as () -> Unit
                val intelligenceViewModel = fourth as VehicleIntelligenceViewModel
                val subscriptionViewModel = fifth as SubscriptionViewModel
                val changed = updateChangedFlags(changedFlags or 1)
                IntelligenceScreens.IntelligenceRoute(vehicleId, onNavigate, onBack, intelligenceViewModel, subscriptionViewModel, composer, changed)
            }
            4 -> {
                val label = first as String
                val value = second as String
                val unit = third as String
                val samples = fourth as List<*>
                val onClick = fifth as () -> Unit
                val changed = updateChangedFlags(changedFlags or 1)
                TitledSummary(label, value, unit, samples, onClick, composer, changed)
            }
            5 -> {
                val navController = first as r5.b0_2
                val fillAction = second as FormFillAction.FillAddVehicle
                val onNavigateShop = third as () -> Unit
                val secondAction = fourth as () -> Unit
                val thirdAction = fifth as () -> Unit
                val changed = updateChangedFlags(changedFlags or 1)
                VehicleScreens.AddVehicleScreen(navController, fillAction, onNavigateShop, secondAction, thirdAction, composer, changed)
            }
            else -> {
                val navController = first as r5.b0_2
                val fillAction = second as FormFillAction.FillLogService
                val firstAction = third as () -> Unit
                val secondAction = fourth as () -> Unit
                val thirdAction = fifth as () -> Unit
                val changed = updateChangedFlags(changedFlags or 1)
                VehicleScreens.MaintenanceFillLogScreen(navController, fillAction, firstAction, secondAction, thirdAction, composer, changed)
            }
        }
    }
}
