/*
 * Holds the arguments of one composable call so the Compose runtime can run that call again when
 * its scope restarts. A constructor stores up to four arguments, the caller's changed flags and a
 * variant number, which is either fixed by the constructor or passed in. When invoked with a
 * Composer, the object switches on the variant, casts each stored argument back to the type the
 * target composable expects, and calls it with the stored flags. The variant and argument types
 * must agree, because each branch casts without checks and a wrong type throws ClassCastException.
 */
package app.ui

import admin.ui.KpiCard
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.activation.LicenseDialog
import app.activation.PhoneVerificationViewModel
import app.buying.NavRouteHandler
import app.buying.RadioOptionRow
import app.callbacks.NavCallbacks
import app.chat.ChatViewModel
import app.delegate.AddVehicleDialog
import app.delegate.SectionCard
import app.delegate.ServicesMenuScreen
import app.delegate.VehicleServicesScreen
import app.diagnostic.ui.ServiceItem
import app.home.AppScreens
import app.home.HomeSectionItem
import app.home.HomeViewModel
import app.home.ViewModelAction
import app.maintenance.catalog.DeferredAction
import app.nav.NavigateAction
import app.nav.ScanRouteNavigator
import app.onboarding.AuthViewModel
import app.result.FormFillDialog
import app.screens.NavRouteAction
import app.screens.ServiceRequestAction
import app.screens.ServiceRequestViewModel2
import app.screens.ServiceShareAction
import app.subscription.SubscriptionViewModel
import app.transition.LabeledSection
import app.transition.ViewModelScreen
import app.ui4.BottomNavBar
import app.ui4.languagePicker
import app.ui5.ReportDetailContent
import app.ui5.VehicleSwipeItem
import app.vehicle2.VehiclesViewModel
import app.vehicles.VehicleModelEntry
import app.vin.VinDecodeScreen
import app.vin.VinDecoderViewModel
import app.vin.VinResultDetails
import com.nordedex.congo.data.model.FieldServiceModel
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.data.model.vin.VinDecodeEngine
import com.nordedex.congo.data.model.vin.VinDecodeProfile
import u1.r7_2
import x1.o_2

/** Recomposition callback that re-invokes one of several composables, chosen by [variant]. */
class ComposableLambda2 : Function2<Any?, Any?, Unit> {
    /**
     * Only composer is used from the call. The flags come from changedBits stored at construction,
     * with bit 0 forced on by or 1 and then passed through the runtime's updateChangedFlags.
     */
    override fun invoke(composer: Any?, changed: Any?) {
        // Each branch passes the fields in its own order, so a field's name does not give its
        // parameter position. For example, variant 0 calls AddVehicleDialog with arg3, arg4, arg1,
        // arg2, while variant 15 calls LicenseDialog with arg1 through arg4 in order.
        when (variant) {
            // For variant 0, arg3 and arg4 must hold the two strings and arg1 and arg2 the two
            // callbacks, as the String-first constructor with variant 0 stores them.
            0 -> AddVehicleDialog(arg3 as String, arg4 as String, (arg1 as Function0<Unit>), (arg2 as Function0<Unit>), composer as Composer, updateChangedFlags(changedBits or 1))
            1 -> ServiceItem(arg4 as FieldServiceModel, (arg3 as String), (arg1 as ServiceRequestAction), (arg2 as ServiceShareAction), composer as Composer, updateChangedFlags(changedBits or 1))
            2 -> VehicleServicesScreen((arg1 as Function1<Any?, Unit>), arg2 as VehicleModelEntry, (arg3 as String), (arg4 as String), composer as Composer, updateChangedFlags(changedBits or 1))
            3 -> KpiCard(arg3 as String, arg4 as String, (arg1 as String), (arg2 as o_2), composer as Composer, updateChangedFlags(changedBits or 1))
            4 -> FormFillDialog(arg3 as String, (arg1 as Function0<Unit>), (arg4 as Function1<Any?, Unit>), (arg2 as ChatViewModel), composer as Composer, updateChangedFlags(changedBits or 1))
            5 -> ViewModelScreen(arg3 as AuthViewModel, (arg4 as NavRouteAction), (arg1 as ScanRouteNavigator), (arg2 as NavRouteAction), composer as Composer, updateChangedFlags(changedBits or 1))
            6 -> VehicleSwipeItem(arg3 as VehicleModel, (arg4 as VehiclesViewModel), (arg1 as r7_2), (arg2 as DeferredAction), composer as Composer, updateChangedFlags(changedBits or 1))
            7 -> RadioOptionRow(arg3 as String, arg4 as String, (arg1 as String), (arg2 as Function1<String, Unit>), composer as Composer, updateChangedFlags(changedBits or 1))
            8 -> VinDecodeScreen(arg3 as NavRouteHandler, (arg4 as NavRouteAction), (arg1 as VinDecoderViewModel), (arg2 as SubscriptionViewModel), composer as Composer, updateChangedFlags(changedBits or 1))
            // arg1 and arg2 are cast only to List<*>, so their element types are not checked here.
            9 -> VinResultDetails(arg3 as VinDecodeProfile, arg4 as VinDecodeEngine, arg1 as List<*>, (arg2 as List<*>), composer as Composer, updateChangedFlags(changedBits or 1))
            10 -> BottomNavBar(arg3 as String, (arg4 as NavRouteHandler), (arg1 as Function0<Unit>), (arg2 as o_2), composer as Composer, updateChangedFlags(changedBits or 1))
            11 -> LabeledSection(arg3 as String, arg4 as String, (arg1 as o_2), (arg2 as Function3<Any?, Any?, Any?, Unit>), composer as Composer, updateChangedFlags(changedBits or 1))
            12 -> languagePicker(arg3 as String, (arg4 as Function1<Any?, Unit>), (arg1 as o_2), (arg2 as List<*>), composer as Composer, updateChangedFlags(changedBits or 1))
            13 -> ServicesMenuScreen((arg3 as Function1<Any?, Unit>), arg4 as HomeViewModel, (arg1 as ServiceRequestViewModel2), (arg2 as SubscriptionViewModel), composer as Composer, updateChangedFlags(changedBits or 1))
            14 -> AppScreens.SectionContainer(arg3 as HomeSectionItem, arg4 as HomeSectionItem, (arg1 as ViewModelAction), (arg2 as o_2), composer as Composer, updateChangedFlags(changedBits or 1))
            15 -> LicenseDialog((arg1 as Function0<Unit>), (arg2 as Function0<Unit>), (arg3 as Function0<Unit>), (arg4 as PhoneVerificationViewModel), composer as Composer, updateChangedFlags(changedBits or 1))
            // Any variant not matched above, such as 17 or a negative value, falls to the else
            // branch below and draws ReportDetailContent.
            16 -> SectionCard(arg3 as String, (arg1 as Function0<Unit>), (arg4 as o_2), (arg2 as Function2<Any?, Any?, Unit>), composer as Composer, updateChangedFlags(changedBits or 1))
            else -> ReportDetailContent((arg3 as String), (arg4 as NavigateAction), (arg1 as Function0<Unit>), (arg2 as Function0<Unit>), composer as Composer, updateChangedFlags(changedBits or 1))
        }
    }

    /**
     * Selects the branch in invoke. The values 0 to 16 map to named cases, and every other value
     * goes to the else branch.
     */
    val variant: Int
    /**
     * The four argument slots are typed Any and must hold non-null values. invoke casts each slot
     * to the type its branch needs.
     */
    val arg1: Any
    val arg4: Any
    val arg2: Any
    val arg3: Any
    /**
     * Flags from the original call, replayed unchanged apart from bit 0 on every re-invocation.
     */
    val changedBits: Int

    /**
     * Fixed to variant 7, RadioOptionRow: three strings, then a String callback in arg2.
     */
    constructor(arg3: String, arg4: String, arg1: String, arg2: Function1<String, Unit>, changedBits: Int) {
        this.variant = 7
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg1 = arg1
        this.arg2 = arg2
        this.changedBits = changedBits
    }

    /**
     * Untyped form for any variant. The caller must pass values whose types match what that
     * variant's branch casts to.
     */
    constructor(arg3: Any, arg4: Any, arg1: Any, arg2: Any, changedBits: Int, variant: Int) {
        this.variant = variant
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg1 = arg1
        this.arg2 = arg2
        this.changedBits = changedBits
    }

    /**
     * Fits the variants whose arg3 is a String and arg1 a Function0, which are 0, 4, 10, 16 and
     * the else branch. arg4 and arg2 stay untyped until invoke casts them.
     */
    constructor(arg3: String, arg1: Function0<Unit>, arg4: Any, arg2: Any, changedBits: Int, variant: Int) {
        this.variant = variant
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg4 = arg4
        this.arg2 = arg2
        this.changedBits = changedBits
    }

    /**
     * Fixed to variant 5, ViewModelScreen, which receives arg3, arg4, arg1 and arg2 in that order.
     */
    constructor(arg3: AuthViewModel, navCallbacks: NavCallbacks, arg4: NavRouteAction, arg1: ScanRouteNavigator, arg2: NavRouteAction, changedBits: Int) {
        this.variant = 5
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg1 = arg1
        this.arg2 = arg2
        this.changedBits = changedBits
    }

    /**
     * Fixed to variant 15, LicenseDialog, which takes three Function0 callbacks and then the view
     * model in stored order.
     */
    constructor(arg1: Function0<Unit>, arg2: Function0<Unit>, arg3: Function0<Unit>, arg4: PhoneVerificationViewModel, changedBits: Int) {
        this.variant = 15
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.changedBits = changedBits
    }

    /**
     * Fixed to variant 1, ServiceItem. arg4 carries the FieldServiceModel and is passed first.
     */
    constructor(arg4: FieldServiceModel, arg3: String, arg1: ServiceRequestAction, arg2: ServiceShareAction, changedBits: Int) {
        this.variant = 1
        this.arg4 = arg4
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg2 = arg2
        this.changedBits = changedBits
    }

    /**
     * Fixed to variant 2, VehicleServicesScreen, which receives the stored values in arg1 to arg4
     * order.
     */
    constructor(arg1: Function1<Any?, Unit>, arg2: VehicleModelEntry, arg3: String, arg4: String, serviceRequestViewModel: ServiceRequestViewModel2, homeViewModel: HomeViewModel, changedBits: Int) {
        this.variant = 2
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.changedBits = changedBits
    }
}
