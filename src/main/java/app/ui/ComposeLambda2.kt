/*
 * Stores a case number, a change mask and three untyped arguments, and when invoked with a
 * Composer calls the composable that the case number picks. It passes the arguments to that
 * composable, cast back to its parameter types. One class serves every composable whose signature
 * is three values followed by composer and mask, so the three fields must be filled in the order
 * that the chosen composable takes its parameters. Nothing is recomputed on invoke: the arguments
 * and the mask are those stored at construction, so each invocation repeats the original call with
 * the same references.
 */
package app.ui

import admin.OilChartsSection
import admin.SectionCard
import actions.NavigationAction
import actions.QueryAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import assistant.AssistantPanel
import assistant.ReportsScreen
import app.onboarding.AuthMode
import app.onboarding.AuthViewModel
import auth.Choice
import auth.LoginScreen
import bluetooth.BluetoothScanHost
import buying.RecentAnalysesList
import buying.ScreenNavigator
import buying.showPreinspectDialog
import catalog.AiAnalyzeUi
import catalog.CardStyle
import catalog.CatalogEntryItem
import chips.SelectableChipList
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.MaintenanceCatalogEntry
import com.nordedex.congo.data.model.RepairReportPayload
import com.nordedex.congo.data.model.ShopProduct
import com.nordedex.congo.data.model.VehicleModel
import diagnostics.BluetoothScanViewModel
import diagnostics.MaintenanceViewModel
import app.certification.ReportViewModel
import forms.FuelTypeSelector
import forms.SectionWithTitle
import garage.VehicleCard
import groups.VehicleGroupsSection
import app.repository.InviteMode
import profile.profileRow
import qrcode.QrPayload
import reports.RepairReportCard
import reputation.qrInviteCard
import scanner.MaintenanceScreen
import scanner.VinScanScreen
import screens.ReportScreen
import screens.VehiclesScreen
import shop.ChoiceRow
import shop.DigitalProductCard
import shop.ListSection
import shop.SearchBar
import shop.ShopProductCard
import app.vehicle2.ReportsViewModel
import app.vehicle2.VehiclesViewModel
import viewmodels.AssistantViewModel
import viewmodels.RepairReportActions
import viewmodels.RepairReportViewModel
import viewmodels.ReportListState
import viewmodels.SessionViewModel
import welcome.WelcomeScreen

/**
 * Restart lambda shared by several composables: [caseIndex] selects the composable to re-invoke
 * with the captured arguments, [changed] is the change mask of the original call.
 */
class ComposeLambda2(
    val changed: Int,
    val caseIndex: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
) : (Composer, Int) -> Unit {
    /**
     * Every branch passes the stored changed mask with bit 0 set, run through updateChangedFlags,
     * and not a freshly computed mask. For example changed = 6 becomes 6 or 1 = 7, while 7 stays
     * 7, so repeated invocations send the same mask.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // caseIndex values 0 through 28 each map to one named composable. Any other value,
        // including a negative one, falls to the else branch and renders profileRow with all three
        // arguments cast to non-null String.
        when (caseIndex) {
            // The constructor takes Any?, so types are checked only here. A captured1 that is null
            // or not a ConfirmResult throws when this branch runs, while captured2 and captured3
            // may be null because their casts are nullable.
            0 -> showConfirmDialog(captured1 as ConfirmResult, captured2 as ObdConnectionState?, captured3 as ConnectionStatus?, composer, updateChangedFlags(changed or 1))
        1 -> showUnsupportedEngine(captured1 as EngineUnknown, captured2 as Function0<*>?, captured3 as ConnectionStatus?, composer, updateChangedFlags(changed or 1))
        2 -> showBlockedReason(captured1 as DeniedResult, captured2 as RemoteCommandLocks?, captured3 as ConnectionStatus?, composer, updateChangedFlags(changed or 1))
        3 -> SelectableChipList(captured1 as List<*>, captured2 as String?, captured3 as ChipSelectionHandler?, composer, updateChangedFlags(changed or 1))
        4 -> OilChartsSection(captured1 as Map<*, *>, captured2 as List<*>, captured3 as List<*>, composer, updateChangedFlags(changed or 1))
        // captured3 must be a two-argument function value, the card's content. Only its arity is
        // checked by this wildcard cast, not its parameter types.
        5 -> SectionCard(captured1 as String, captured2 as Modifier?, captured3 as Function2<*, *, *>, composer, updateChangedFlags(changed or 1))
        6 -> RepairReportCard(captured1 as RepairReportPayload?, captured2 as RepairReportViewModel?, captured3 as RepairReportActions?, composer, updateChangedFlags(changed or 1))
        7 -> CatalogEntryItem(captured1 as MaintenanceCatalogEntry, captured2 as AiAnalyzeUi?, captured3 as CardStyle?, composer, updateChangedFlags(changed or 1))
        8 -> qrInviteCard(captured1 as InviteMode?, captured2 as QrPayload?, captured3 as UserStats?, composer, updateChangedFlags(changed or 1))
        9 -> ShopProductCard(captured1 as ShopProduct, captured2 as Function0<*>, captured3 as CardStyle?, composer, updateChangedFlags(changed or 1))
        10 -> ListSection(captured1 as List<*>?, captured2 as String?, captured3 as AiAnalyzeUi?, composer, updateChangedFlags(changed or 1))
        11 -> SearchBar(captured1 as String, captured2 as SearchBarHandler?, captured3 as QueryAction?, composer, updateChangedFlags(changed or 1))
        // Both captured2 and captured3 are read as CardStyle?, so the two style slots of
        // DigitalProductCard come from separate fields and either can be null.
        12 -> DigitalProductCard(captured1 as DigitalProduct, captured2 as CardStyle?, captured3 as CardStyle?, composer, updateChangedFlags(changed or 1))
        13 -> AssistantPanel(captured1 as String?, captured2 as AssistantViewModel?, captured3 as Modifier?, composer, updateChangedFlags(changed or 1))
        14 -> ChoiceRow(captured1 as Choice, captured2 as Function1<*, *>, captured3 as Modifier?, composer, updateChangedFlags(changed or 1))
        // All three casts here are non-null, so a LoginScreen call needs a view model, an auth
        // mode and a callback stored, and a null in any field throws.
        15 -> LoginScreen(captured1 as AuthViewModel, captured2 as AuthMode, captured3 as Function0<*>, composer, updateChangedFlags(changed or 1))
        16 -> WelcomeScreen(captured1 as AuthViewModel?, captured2 as NavigationAction?, captured3 as NavigationAction?, composer, updateChangedFlags(changed or 1))
        17 -> ReportsScreen(captured1 as String?, captured2 as ReportListState?, captured3 as ReportsViewModel?, composer, updateChangedFlags(changed or 1))
        18 -> VehiclesScreen(captured1 as VehiclesViewModel?, captured2 as NavigationAction?, captured3 as ScreenNavigator?, composer, updateChangedFlags(changed or 1))
        // VinScanScreen receives only callbacks: two zero-argument functions and one one-argument
        // function, matched by position.
        19 -> VinScanScreen(captured1 as Function0<*>, captured2 as Function0<*>, captured3 as Function1<*, *>, composer, updateChangedFlags(changed or 1))
        20 -> RecentAnalysesList(captured1 as List<*>, captured2 as ScreenNavigator?, captured3 as Function0<*>, composer, updateChangedFlags(changed or 1))
        21 -> showPreinspectDialog(captured1 as BuyingAssessmentModel, captured2 as List<*>, captured3 as Function0<*>, composer, updateChangedFlags(changed or 1))
        22 -> VehicleGroupsSection(captured1 as List<*>, captured2 as String?, captured3 as AiAnalyzeUi?, composer, updateChangedFlags(changed or 1))
        23 -> ReportScreen(captured1 as String?, captured2 as SessionViewModel?, captured3 as ReportViewModel?, composer, updateChangedFlags(changed or 1))
        24 -> MaintenanceScreen(captured1 as SessionViewModel?, captured2 as ScreenNavigator?, captured3 as MaintenanceViewModel?, composer, updateChangedFlags(changed or 1))
        25 -> BluetoothScanHost(captured1 as SessionViewModel?, captured2 as ScreenNavigator?, captured3 as BluetoothScanViewModel?, composer, updateChangedFlags(changed or 1))
        26 -> VehicleCard(captured1 as VehicleModel?, captured2 as Function0<*>, captured3 as Modifier?, composer, updateChangedFlags(changed or 1))
        // Unlike case 5, the content slot here is a three-argument function, so a value stored for
        // SectionCard would fail this cast.
        27 -> SectionWithTitle(captured1 as String, captured2 as Modifier?, captured3 as Function3<*, *, *, *>, composer, updateChangedFlags(changed or 1))
        // The Modifier? slot sits third here, as in cases 13, 14 and 26, but second in cases 5 and
        // 27. Argument order follows each composable, not a shared layout.
        28 -> FuelTypeSelector(captured1 as String, captured2 as Function1<*, *>, captured3 as Modifier?, composer, updateChangedFlags(changed or 1))
        else -> profileRow(captured1 as String, captured2 as String, captured3 as String, composer, updateChangedFlags(changed or 1))
        }
    }
}
