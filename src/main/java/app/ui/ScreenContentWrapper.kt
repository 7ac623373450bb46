package app.ui

import admin.ui.AcquisitionStats
import admin.ui.KpiOverview
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.admin.AdminConfigScreen
import app.admin.AdminConfigViewModel
import app.buying.ActionDispatcher
import app.buying.BuyingAssessmentViewModel
import app.buying.BuyingAssistantScreens
import app.buying.BuyingAssistantHeader
import app.buying.ContextSection
import app.buying.IntroBenefit
import app.buying.PremiumUpsellText
import app.buying.ui.AssessmentComposables
import app.catalog.ui.AuthViewModel
import app.catalog.ui.WhatsAppLauncher
import app.delegate.ScreenComposables
import app.dtc.EcuScanResult
import app.dtc.FreezeFrameData
import app.dtc.Mode06TestResult
import app.helpers.AppHelpers
import app.maintenance.catalog.CatalogScreen
import app.maintenance.catalog.MaintenanceCatalogViewModel
import app.pricing.PriceScreen
import app.quote.AssessmentItem
import app.quote.QuoteAssessment
import app.resources.StringResources
import app.result.UiHelpers
import app.screens.ExternalLinkAction
import app.screens.NavRouteAction
import app.belretec.BelreTecViewModel
import app.transition.EmptyFillBox
import app.ui5.DiagnosticUiHelpers
import app.util.AppUtils
import app.vehicle.intelligence.IntelligenceScreens
import app.vehicle2.FeatureItem
import app.vehicle2.FeaturePreviewItem
import app.vin.MatchedProductCard
import app.vin.WmiOriginBanner
import app.work.BenefitScreens
import com.nordedex.congo.data.model.PartsAvailability
import com.nordedex.congo.data.model.RedFlag
import com.nordedex.congo.data.model.ServiceRequestModel
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.vin.VinMatchedProduct
import com.nordedex.congo.data.model.vin.VinWmiHint
import x1.o_2

/** Recompose callback that redraws one of several screen sections, chosen by [kind]. */
class ScreenContentWrapper(
    private val data: Any,
    private val flags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming changed value is not used. Every branch passes the flags captured at
     * construction, with bit 0 set by "or 1", through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // data must be the type that the branch for kind casts to. A mismatched pair throws
        // ClassCastException when recomposition happens, not when the wrapper is built.
        when (kind) {
            0 -> UiHelpers.ResultContent(data as FreezeFrameData, composer, updateChangedFlags(flags or 1))
            1 -> AssessmentComposables.ResponseStatusLine(data as EcuScanResult, composer, updateChangedFlags(flags or 1))
            2 -> DiagnosticUiHelpers.ServiceStatusBadge(data as ServiceRequestModel, composer, updateChangedFlags(flags or 1))
            3 -> KpiOverview(data as AcquisitionStats, composer, updateChangedFlags(flags or 1))
            4 -> CatalogScreen(data as MaintenanceCatalogViewModel, composer, updateChangedFlags(flags or 1))
            5 -> AdminConfigScreen(data as AdminConfigViewModel, composer, updateChangedFlags(flags or 1))
            6 -> ScreenComposables.ExpertRequestsContent(data as AuthViewModel, composer, updateChangedFlags(flags or 1))
            7 -> StringResources.ExternalLinkSection(data as ExternalLinkAction, composer, updateChangedFlags(flags or 1))
            8 -> AppHelpers.currentPlanLabel(data as SubscriptionTier, composer, updateChangedFlags(flags or 1))
            // The cast checks only that data is a two-argument function, because the type
            // arguments are erased. Wrong parameter types fail later, inside the callee.
            9 -> ads.ScreenComposables.SourceSelectionStep(data as Function2<*, *, *>, composer, updateChangedFlags(flags or 1))
            10 -> BenefitScreens.ActionDispatcherSection(data as ActionDispatcher, composer, updateChangedFlags(flags or 1))
            11 -> FeatureItem(data as FeaturePreviewItem, composer, updateChangedFlags(flags or 1))
            // Kinds 12, 15, 16 and 18 all take a NavRouteAction. Because the data type is the
            // same, swapping their kind values would still run and just draw the wrong section.
            12 -> DiagnosticUiHelpers.AddVehicleEmptyState(data as NavRouteAction, composer, updateChangedFlags(flags or 1))
            13 -> AssessmentComposables.RedFlagBanner(data as RedFlag, composer, updateChangedFlags(flags or 1))
            14 -> ContextSection(data as BuyingAssessmentViewModel, composer, updateChangedFlags(flags or 1))
            15 -> BuyingAssistantHeader(data as NavRouteAction, composer, updateChangedFlags(flags or 1))
            16 -> PremiumUpsellText(data as NavRouteAction, composer, updateChangedFlags(flags or 1))
            17 -> BuyingAssistantScreens.featureCard(data as IntroBenefit, composer, updateChangedFlags(flags or 1))
            18 -> BuyingAssistantScreens.header(data as NavRouteAction, composer, updateChangedFlags(flags or 1))
            19 -> WmiOriginBanner(data as VinWmiHint, composer, updateChangedFlags(flags or 1))
            20 -> MatchedProductCard(data as VinMatchedProduct, composer, updateChangedFlags(flags or 1))
            21 -> EmptyFillBox(data as o_2, composer, updateChangedFlags(flags or 1))
            22 -> StringResources.BelreTecSection(data as BelreTecViewModel, composer, updateChangedFlags(flags or 1))
            23 -> IntelligenceScreens.PartsAvailabilitySection(data as PartsAvailability, composer, updateChangedFlags(flags or 1))
            24 -> AppUtils.showContent(data as Mode06TestResult, composer, updateChangedFlags(flags or 1))
            25 -> PriceScreen.PriceLabel(data as AssessmentItem, composer, updateChangedFlags(flags or 1))
            // Kinds 0 through 26 are matched explicitly. Any other value, including a negative
            // one, falls through to the WhatsApp section.
            26 -> PriceScreen.SummaryHeader(data as QuoteAssessment, composer, updateChangedFlags(flags or 1))
            else -> DiagnosticUiHelpers.WhatsAppSection(data as WhatsAppLauncher, composer, updateChangedFlags(flags or 1))
        }
    }
}
