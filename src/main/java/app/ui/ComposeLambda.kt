/*
 * Packs one composable call into a value Compose can run again whenever that call's scope is
 * recomposed. An instance keeps two arguments, the change mask from the first call, and an integer
 * that picks one of thirty target composables. invoke casts the two arguments back to the types
 * the chosen target takes and calls it with the supplied Composer. All four fields are read-only,
 * so the same instance serves every restart of its scope.
 */
package app.ui

import admin.config.ShareTabsState
import admin.ui.BrandList
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.admin.AdminUser
import app.admin.UserActions
import app.admin.UserRoleRow
import app.buying.BuyingRequest
import app.buying.ChoiceSelector
import app.buying.OptionChoice
import app.carnet.CarnetQrPayloadHandler
import app.carnet.CarnetQrViewModel
import app.carnet.ui.CarnetQrPayloadView
import app.carnet.ui.CarnetQrScreen
import app.chat.ChatMessageItem
import app.chat.ChatPanel
import app.codes.CodeDetail
import app.codes.CodeHeader
import app.components.SessionCard
import app.components.VehicleCard
import app.data.InterventionReport
import app.data.VehicleDataService
import app.diagnostic.CodeActions
import app.diagnostic.DiagnosticSession
import app.diagnostic.SessionActions
import app.home.HomeContent
import app.maintenance.catalog.CatalogActions
import app.maintenance.catalog.CatalogCallbacks
import app.onboarding.ZoneActions
import app.onboarding.ZoneItem
import app.onboarding.ZoneOption
import app.plans.PlanCard
import app.products.ShopProductCard
import app.reports.InspectionCategoryCard
import app.reports.ReportItem
import app.reports.ReportScreen
import app.reports.ScanItem
import app.reports.VehicleHeader
import app.reports.VehicleSessionSummary
import app.requests.RequestSummary
import app.share.ShareTabs
import app.share.ShareVehicleButton
import app.shop.OrderViewModel
import app.shop.ShopViewModel
import app.store.DigitalProductCard
import app.subscription.SubscriptionPlan
import app.vehicle.SelectedVehicleRow
import app.vehicle.VehicleDataScreen
import app.vehicle.VehicleInfo
import app.vehicle.VehicleViewModel
import app.vin.ProfileSpecs
import com.nordedex.congo.data.model.ChatMessage
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.InspectionCategory
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.ShopProduct
import com.nordedex.congo.data.model.VehicleCarnetQrPayload
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.data.model.vin.VinDecodeProfile

/**
 * Restart callback that re-invokes a composable with its two captured arguments;
 * [kind] selects the composable.
 */
class ComposeLambda(
    val first: Any?,
    val second: Any?,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * Shortcut for the report screen: value and navController become the two arguments and kind is
     * fixed at 24, so invoke calls ReportScreen with them.
     */
    constructor(value: String?, navController: r5.b0_2, viewModel: VehicleViewModel, changed: Int) :
        this(value, navController, changed, 24)

    /**
     * Casts to function types such as (Any?) -> Unit cannot be checked at run time because of
     * erasure. A wrong callback therefore gets through here and fails only when the target calls
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // A type mismatch in any branch throws when the scope restarts, not when the instance is
        // built. Nullable casts let null through. Non-null ones, such as kind 0's String or kind
        // 9's AdminUser, fail on null.
        when (kind) {
            0 -> DiagnosticMessage(first as String, second as DiagnosticActions?, composer, updateChangedFlags(changed or 1))
            1 -> DiagnosticContent(first as DiagnosticState, second as DiagnosticActions?, composer, updateChangedFlags(changed or 1))
            2 -> ChatPanel(first as ChatState, second as ChatActions?, composer, updateChangedFlags(changed or 1))
            3 -> HomeContent(first as HomeState, second as x1.o_2?, composer, updateChangedFlags(changed or 1))
            4 -> SessionCard(first as DiagnosticSession?, second as SessionActions?, composer, updateChangedFlags(changed or 1))
            5 -> CodeHeader(first as String?, second as CodeActions?, composer, updateChangedFlags(changed or 1))
            6 -> CodeDetail(first as String, second as ScanActions?, composer, updateChangedFlags(changed or 1))
            // Only the erased collection types are checked here; wrong element types surface
            // later, where BrandList reads them.
            7 -> BrandList(first as List<*>?, second as ArrayList<*>?, composer, updateChangedFlags(changed or 1))
            8 -> ShareTabs(first as ShareTabsState?, second as ShareTabsState?, composer, updateChangedFlags(changed or 1))
            9 -> UserRoleRow(first as AdminUser, second as UserActions?, composer, updateChangedFlags(changed or 1))
            10 -> DigitalProductCard(first as DigitalProduct?, second as ShopViewModel?, composer, updateChangedFlags(changed or 1))
            11 -> ShopProductCard(first as ShopProduct?, second as ShopViewModel?, composer, updateChangedFlags(changed or 1))
            12 -> ChatMessageItem(first as ChatMessage, second as (Any?) -> Unit, composer, updateChangedFlags(changed or 1))
            13 -> PlanCard(first as SubscriptionPlan?, second as OrderViewModel?, composer, updateChangedFlags(changed or 1))
            14 -> RequestSummary(first as BuyingRequest?, second as OrderViewModel?, composer, updateChangedFlags(changed or 1))
            15 -> ShareVehicleButton(first as VehicleInfo?, second as (() -> Unit)?, composer, updateChangedFlags(changed or 1))
            16 -> ChoiceSelector(first as OptionChoice, second as (Any?) -> Unit, composer, updateChangedFlags(changed or 1))
            17 -> ZoneItem(first as ZoneOption?, second as ZoneActions?, composer, updateChangedFlags(changed or 1))
            18 -> ScanItem(first as ScanModel, second as ScanActions?, composer, updateChangedFlags(changed or 1))
            19 -> ReportItem(first as InterventionReport, second as () -> Unit, composer, updateChangedFlags(changed or 1))
            20 -> VehicleCard(first as VehicleModel, second as CatalogActions?, composer, updateChangedFlags(changed or 1))
            21 -> VehicleSessionSummary(first as VehicleInfo?, second as DiagnosticSession?, composer, updateChangedFlags(changed or 1))
            22 -> InspectionCategoryCard(first as InspectionCategory, second as Map<*, *>, composer, updateChangedFlags(changed or 1))
            23 -> VehicleHeader(first as String?, second as VehicleInfo?, composer, updateChangedFlags(changed or 1))
            24 -> ReportScreen(first as String?, second as r5.b0_2, composer, updateChangedFlags(changed or 1))
            25 -> VehicleDataScreen(first as VehicleDataService, second as VehicleViewModel, composer, updateChangedFlags(changed or 1))
            26 -> SelectedVehicleRow(first as String, second as CatalogCallbacks?, composer, updateChangedFlags(changed or 1))
            27 -> ProfileSpecs(first as String, second as VinDecodeProfile, composer, updateChangedFlags(changed or 1))
            // Kind 28 takes two nullable view models. Every kind with no branch of its own,
            // including negatives and values above 28, falls through to CarnetQrPayloadView, whose
            // payload must be non-null.
            28 -> CarnetQrScreen(first as ShopViewModel?, second as CarnetQrViewModel?, composer, updateChangedFlags(changed or 1))
            else -> CarnetQrPayloadView(first as VehicleCarnetQrPayload, second as CarnetQrPayloadHandler?, composer, updateChangedFlags(changed or 1))
        }
    }
}
