/*
 * Defers a call to one of seventeen composables. The constructor captures two arguments, the
 * changed flags and a mode. When invoke is given a Composer, it casts both arguments to the chosen
 * composable's parameter types and calls it. Modes 0 to 15 each select one composable, and every
 * other value selects OverviewScreen. Each call repeats the same dispatch with the captured
 * values.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.cards.EntryCard
import app.common.HeaderModel
import app.common.ReportImportHandler
import app.common.ResourceCallbacks
import app.components.SectionHeader
import app.components.StatusBadge
import app.details.DetailStyle
import app.entries.EntryModel
import app.garage.GarageActions
import app.garage.GarageSection
import app.garage.GarageUiState
import app.headeractions.HeaderActions
import app.headers.HeaderCard
import app.headers.LabeledDetail
import app.help.HelpResourceCard
import app.help.HelpTopicCard
import app.itemactions.ItemCallbacks
import app.items.ListItem
import app.listing.ListingActions
import app.listing.ListingState
import app.location.Currency
import app.overview.OverviewActions
import app.overview.OverviewScreen
import app.repository.HelpResource
import app.rows.ItemRow
import app.sections.GarageSectionView
import app.summary.SummaryFooter
import app.summary.SummaryFooterActions
import app.summary.SummaryHeader
import app.summary.SummaryHeaderActions
import app.summary.SummaryUi
import app.topics.HelpTopic
import app.ui4.StatusKind
import app.vehicle.intelligence.MaintenanceCostsSection
import app.work.AddVehiclePrompt
import app.work.GarageMessage
import com.nordedex.congo.data.model.MaintenanceCosts

/**
 * arg1 and arg2 are typed Any? so that one class can serve every target. If the mode and the
 * arguments do not match, the error appears only as a ClassCastException when invoke runs.
 */
class ComposableLambda2(
    private val arg1: Any?,
    private val arg2: Any?,
    private val changedFlags: Int,
    private val mode: Int
) : (Composer, Int) -> Unit {
    /**
     * The suppression covers the casts to function types. Their parameter and return types are
     * erased, so only the arity is checked, and a mismatched lambda fails later when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        val c = composer
        // These flags are the captured changedFlags with the lowest bit set, passed through
        // updateChangedFlags. They are computed once and passed unchanged to whichever composable
        // runs.
        val scopeChanged = updateChangedFlags(changedFlags or 1)
        // For example, mode 3 with a String and a StatusKind calls StatusBadge, while mode 16 or
        // -1 falls through to OverviewScreen.
        when (mode) {
            0 -> ReportImportPanel(
                arg1 as GarageUiState,
                arg2 as ReportImportHandler,
                c,
                scopeChanged
            )
            1 -> ItemRow(
                arg1 as ListItem,
                arg2 as ItemCallbacks,
                c,
                scopeChanged
            )
            2 -> SectionHeader(
                arg1 as String,
                arg2 as x1.o_2,
                c,
                scopeChanged
            )
            3 -> StatusBadge(
                arg1 as String,
                arg2 as StatusKind,
                c,
                scopeChanged
            )
            4 -> HelpResourceCard(
                arg1 as HelpResource,
                arg2 as ResourceCallbacks,
                c,
                scopeChanged
            )
            5 -> HelpTopicCard(
                arg1 as HelpTopic,
                arg2 as () -> Unit,
                c,
                scopeChanged
            )
            6 -> LabeledDetail(
                arg1 as String,
                arg2 as DetailStyle,
                c,
                scopeChanged
            )
            7 -> HeaderCard(
                arg1 as HeaderModel,
                arg2 as HeaderActions,
                c,
                scopeChanged
            )
            8 -> AddVehiclePrompt(
                arg1 as GarageUiState,
                arg2 as () -> Unit,
                c,
                scopeChanged
            )
            // Here GarageUiState is the second argument, unlike mode 0, mode 8 and the fallback,
            // where it comes first.
            9 -> GarageMessage(
                arg1 as String,
                arg2 as GarageUiState,
                c,
                scopeChanged
            )
            10 -> MaintenanceCostsSection(
                arg1 as MaintenanceCosts,
                arg2 as Currency,
                c,
                scopeChanged
            )
            11 -> SummaryHeader(
                arg1 as SummaryUi,
                arg2 as SummaryHeaderActions,
                c,
                scopeChanged
            )
            12 -> SummaryFooter(
                arg1 as SummaryUi,
                arg2 as SummaryFooterActions,
                c,
                scopeChanged
            )
            13 -> EntryCard(
                arg1 as EntryModel,
                arg2 as GarageActions,
                c,
                scopeChanged
            )
            14 -> GarageSectionView(
                arg1 as GarageSection,
                arg2 as ListingActions,
                c,
                scopeChanged
            )
            // The (Any?) -> Unit cast accepts any one-argument function, so a callback that
            // expects a narrower type fails only when ListingPanel calls it with another value.
            15 -> ListingPanel(
                arg1 as ListingState,
                arg2 as (Any?) -> Unit,
                c,
                scopeChanged
            )
            else -> OverviewScreen(
                arg1 as GarageUiState,
                arg2 as OverviewActions,
                c,
                scopeChanged
            )
        }
    }
}
