/*
 * Redraws one of 28 screen sections when Compose calls it back with a composer. The int kind picks
 * the section, and the untyped data is cast to that section's argument type, so a kind paired with
 * the wrong data throws ClassCastException at recomposition. Sections that take a composer and
 * changed flags are called directly, with flags rebuilt from the stored value; the rest are passed
 * as a block to runComposable. The file-level Suppress lets the file call updateChangedFlags,
 * which the Compose runtime declares internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import app.buying.UpgradeToPremiumLink
import app.buying.ui.AssessmentComposables
import app.catalog.ui.AuthViewModel
import app.catalog.ui.WhatsAppLauncher
import app.delegate.ScreenComposables
import app.dtc.EcuScanResult
import app.dtc.FreezeFrameData
import app.dtc.Mode06TestResult
import app.helpers.AppHelpers
import app.maintenance.catalog.catalogScreen
import app.maintenance.catalog.MaintenanceCatalogViewModel
import app.pricing.PriceLabel
import app.pricing.SummaryHeader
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
import app.vehicle2.FeatureItems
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
import u1.runComposable
import x1.o_2

/** Recompose callback that redraws one of several screen sections, chosen by [kind]. */
class ScreenContentWrapper(
    private val data: Any,
    private val flags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * The changed argument supplied by the caller is ignored; every direct call derives its flags
     * from the flags captured at construction instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // OR-ing 1 sets the lowest bit of the stored flags before they pass through
            // updateChangedFlags (for example 6 becomes 7); Compose reads that bit as a forced
            // recomposition.
            0 -> UiHelpers.ResultContent(data as FreezeFrameData, composer, updateChangedFlags(flags or 1))
            // Branches wrapped in runComposable receive no flags at all; only the composer and the
            // cast data reach them.
            1 -> runComposable(composer) { AssessmentComposables.ResponseStatusLine(data as EcuScanResult) }
            2 -> DiagnosticUiHelpers.ServiceStatusBadge(data as ServiceRequestModel, composer, updateChangedFlags(flags or 1))
            3 -> runComposable(composer) { KpiOverview(data as AcquisitionStats) }
            4 -> runComposable(composer) { catalogScreen(data as MaintenanceCatalogViewModel) }
            5 -> AdminConfigScreen(data as AdminConfigViewModel, composer, updateChangedFlags(flags or 1))
            6 -> ScreenComposables.ExpertRequestsContent(data as AuthViewModel, composer, updateChangedFlags(flags or 1))
            7 -> StringResources.ExternalLinkSection(data as ExternalLinkAction, composer, updateChangedFlags(flags or 1))
            8 -> runComposable(composer) { AppHelpers.ActivePlanRow(data as SubscriptionTier) }
            // The cast to a function type is unchecked because generics are erased. It only
            // verifies that data is a two-argument function, so a lambda with other parameter
            // types fails only when the screen calls it. The package-qualified
            // ad.ScreenComposables keeps this from resolving to the imported
            // app.delegate.ScreenComposables.
            9 -> runComposable(composer) { @Suppress("UNCHECKED_CAST") ad.ScreenComposables.AcquisitionSourceScreen(data as (String?, Boolean) -> Unit) }
            10 -> BenefitScreens.ActionDispatcherSection(data as ActionDispatcher, composer, updateChangedFlags(flags or 1))
            11 -> FeatureItems.FeatureItem(data as FeaturePreviewItem, composer, updateChangedFlags(flags or 1))
            // Kinds 12, 15, 16 and 18 all take a NavRouteAction, so the same data object can be
            // drawn by any of these four sections depending only on kind.
            12 -> DiagnosticUiHelpers.AddVehicleEmptyState(data as NavRouteAction, composer, updateChangedFlags(flags or 1))
            13 -> runComposable(composer) { AssessmentComposables.RedFlagBanner(data as RedFlag) }
            14 -> runComposable(composer) { ContextSection(data as BuyingAssessmentViewModel) }
            15 -> runComposable(composer) { BuyingAssistantHeader(data as NavRouteAction) }
            16 -> runComposable(composer) { UpgradeToPremiumLink(data as NavRouteAction) }
            17 -> BuyingAssistantScreens.featureCard(data as IntroBenefit, composer, updateChangedFlags(flags or 1))
            18 -> BuyingAssistantScreens.header(data as NavRouteAction, composer, updateChangedFlags(flags or 1))
            19 -> runComposable(composer) { WmiOriginBanner(data as VinWmiHint) }
            20 -> runComposable(composer) { MatchedProductCard(data as VinMatchedProduct) }
            21 -> EmptyFillBox(data as o_2, composer, updateChangedFlags(flags or 1))
            22 -> StringResources.BelreTecSection(data as BelreTecViewModel, composer, updateChangedFlags(flags or 1))
            23 -> IntelligenceScreens.PartsAvailabilitySection(data as PartsAvailability, composer, updateChangedFlags(flags or 1))
            24 -> AppUtils.showContent(data as Mode06TestResult, composer, updateChangedFlags(flags or 1))
            25 -> runComposable(composer) { PriceLabel(data as AssessmentItem) }
            // Kind 26 is the last explicit case: any other kind, including a negative one, falls
            // through to the WhatsApp section and therefore needs a WhatsAppLauncher as data.
            26 -> runComposable(composer) { SummaryHeader(data as QuoteAssessment) }
            else -> DiagnosticUiHelpers.WhatsAppSection(data as WhatsAppLauncher, composer, updateChangedFlags(flags or 1))
        }
    }
}
