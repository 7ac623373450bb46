/*
 * Stores a numeric kind and three untyped arguments, and when invoked during composition casts
 * them back and calls the matching screen composable. Each argument's runtime type must match what
 * the chosen kind expects, or invoke throws a ClassCastException during composition. Any kind
 * outside 0 to 9, including negative values, falls through to the critical-section content. The
 * secondary constructor builds kind 3, a labelled value row.
 */
package app.belretec

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.transition.ConfigurationScreen
import app.work.BenefitScreens
import com.nordedex.congo.data.model.AnnotationModel
import com.nordedex.congo.data.model.CostRange
import app.result.UiHelpers
import core.AuthStore
import app.nav.NavigateAction
import core.PriceViewModel
import app.location.Currency
import app.helpers.AppHelpers
import home.HomeViewModel
import app.work2.IconCache
import ids.IdFactory
import intelligence.AnnotationItem
import app.vehicle.intelligence.FetchResult
import app.vehicle.intelligence.IntelligenceScreens
import app.handoff.LoginViewModel
import app.maintenance3.MaintenanceViewModel
import app.buying.ActionDispatcher
import app.buying.NavRouteHandler
import report.ReportInfo
import scaffold.ContentScaffold
import app.obd.coroutines.ScanViewModel
import sections.CriticalSection
import ui.AppUtils

/** Re-runs one of several screen composables with the arguments it captured, selected by [kind]. */
class ScreenLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) {

    /**
     * Stores value as second and modifier as third, which is why kind 3 reads third before second.
     */
    constructor(label: String, modifier: Modifier, value: String) : this(3, label, value, modifier)

    /**
     * Casts to function types check only that the value is a function of that arity, so a lambda
     * with the wrong parameter types fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Example: ScreenLambda(6, "Brakes", range, currency) shows a cost-range row with that
        // label, range and currency.
        when (kind) {
            0 -> AppUtils.ShowReportConfirmation(
                first as String,
                second as String,
                third as IdFactory
            )
            1 -> IconCache.CachedIcon(
                first as String,
                second as AuthStore,
                third as LoginViewModel
            )
            2 -> ContentScaffold(
                first as () -> Unit,
                second as ReportInfo,
                third as Modifier
            )
            // Arguments are reordered to label, modifier, value so they match the secondary
            // constructor's storage order.
            3 -> AppHelpers.labeledValueRow(
                first as String,
                third as Modifier,
                second as String,
            )
            // second and third are both ActionDispatcher, so swapping them when building the
            // lambda would still run but give each one the other's role.
            4 -> AnnotationItem(
                first as AnnotationModel,
                second as ActionDispatcher,
                third as ActionDispatcher
            )
            5 -> BenefitScreens.BenefitScreen(
                first as NavRouteHandler,
                second as AuthStore,
                third as HomeViewModel
            )
            6 -> IntelligenceScreens.CostRangeRow(
                first as String,
                second as CostRange,
                third as Currency
            )
            7 -> IntelligenceScreens.SummaryHeader(
                first as String,
                second as FetchResult,
                third as () -> Unit
            )
            8 -> ConfigurationScreen(
                first as NavigateAction,
                second as NavRouteHandler,
                third as ScanViewModel
            )
            9 -> UiHelpers.ScaffoldWithTitle(
                first as String,
                second as NavigateAction,
                third as ScanViewModel
            )
            else -> {
                // Reached for every kind other than 0 to 9.
                CriticalSection.CriticalContent(
                    first as MaintenanceViewModel,
                    second as IdFactory,
                    third as PriceViewModel
                )
            }
        }
    }
}
