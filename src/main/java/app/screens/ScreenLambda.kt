/*
 * Builds content for two unrelated screens through one function object whose behavior is fixed by
 * the constructor used. Kind 0 fills a LazyListScope with a vehicle header, an affiliate code
 * item, a services section, one block chosen by the services result and a footer. Kind 1 takes a
 * scanned VIN string, writes the parsed result into shared MutableStates, launches a message
 * coroutine and advances the step counter. Both kinds share the same untyped fields, so invoke
 * casts each field back to the type its kind stored.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.item
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.MappingFunction as KeySelectorLambda
import app.ui.ScanMessageCoroutine
import app.common.ServicesSectionLambda
import app.vehicle.IndexedKeyLambda
import app.nav.ReceiverFunction
import app.repository.FieldServiceEmpty
import app.repository.ErrorResult2 as FieldServiceFailure
import app.repository.ServiceResult as FieldServiceResult
import app.repository.SuccessResult as FieldServiceSuccess
import app.repository.ServiceResult.Loading as ReportInfo
import app.screens.FieldServiceItem as ServiceCardLambda
import app.screens.GarageItemContent as VehicleHeaderLambda
import app.screens.LazyItemContent as FooterLambda
import app.screens.ListItemsBuilder as ContentTypeLambda
import app.screens.ServiceRequestViewModel2 as ServicesViewModel
import app.vehicle2.AddVehicleUiState
import app.vin2.VinValidator
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u1.r7_2

/**
 * Kind 0 fills the services list; kind 1 handles a VIN read by the camera.
 */
class ScreenLambda : (Any?) -> Unit {
    /**
     * Either 0 or 1, set only by the constructor that ran; every cast in invoke depends on it.
     */
    private val kind: Int
    /**
     * The VehicleModel for kind 0, the CoroutineScope for kind 1.
     */
    private val target: Any?
    private val callback: (Any?) -> Unit
    private val primaryState: State<*>
    private val context: Context
    /**
     * Categories for kind 0, chassis corrections for kind 1; primaryState, selectionState and
     * statusState likewise hold affiliate code, selected category and services result for kind 0,
     * or VIN, VIN source and identified hint for kind 1.
     */
    private val listState: State<*>
    private val selectionState: State<*>
    /**
     * The services view model for kind 0 and the snack argument for kind 1.
     */
    private val helper: Any?
    private val statusState: State<*>
    /**
     * The retry count for kind 0 and the step index for kind 1, which invoke sets to 2.
     */
    private val counter: MutableIntState
    /**
     * The vehicle id string for kind 0 and the input method state for kind 1.
     */
    private val extra: Any?

    constructor(
        model: VehicleModel,
        onNavigate: (Any?) -> Unit,
        affiliateCode: State<*>,
        context: Context,
        categories: State<*>,
        selectedCategory: State<*>,
        viewModel: ServicesViewModel,
        servicesState: State<*>,
        retryCount: MutableIntState,
        vehicleId: String
    ) {
        this.kind = 0
        this.target = model
        this.callback = onNavigate
        this.primaryState = affiliateCode
        this.context = context
        this.listState = categories
        this.selectionState = selectedCategory
        this.helper = viewModel
        this.statusState = servicesState
        this.counter = retryCount
        this.extra = vehicleId
    }

    internal constructor(
        scope: CoroutineScope,
        onInputMethod: ReceiverFunction,
        vin: MutableState<*>,
        chassisCorrections: MutableState<*>,
        vinSourceState: MutableState<*>,
        vinIdentifiedHint: MutableState<*>,
        snack: r7_2,
        context: Context,
        inputMethod: MutableState<*>,
        step: MutableIntState
    ) {
        this.kind = 1
        this.target = scope
        // At runtime the cast checks only that the value is a one-argument function; argument
        // types are not checked.
        @Suppress("UNCHECKED_CAST")
        this.callback = onInputMethod as (Any?) -> Unit
        this.primaryState = vin
        this.listState = chassisCorrections
        this.selectionState = vinSourceState
        this.statusState = vinIdentifiedHint
        this.helper = snack
        this.context = context
        this.extra = inputMethod
        this.counter = step
    }

    /**
     * p0 must be a LazyListScope for kind 0 and a String for kind 1, or the cast throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?) {
        when (this.kind) {
            0 -> {
                val model = this.target as VehicleModel
                val viewModel = this.helper as ServicesViewModel
                val vehicleId = this.extra as String
                val lazyListScope = p0 as LazyListScope
                // Items are added in display order, and each composableLambdaInstance call site
                // uses its own fixed integer key.
                lazyListScope.item(
                    content = composableLambdaInstance(1260091186, true, VehicleHeaderLambda(0, this.callback, model))
                )
                lazyListScope.item(
                    content = composableLambdaInstance(309943899, true, AffiliateCodeLambda(this.primaryState, this.context, 0))
                )
                lazyListScope.item(
                    content = composableLambdaInstance(
                        -444080390,
                        true,
                        ServicesSectionLambda(this.listState, this.selectionState, viewModel, 3)
                    )
                )

                // One block per state of the services request
                when (val state = this.statusState.value as FieldServiceResult) {
                    is ReportInfo -> {
                        // While the request is loading, shared ready-made content from
                        // ServiceListComposables is shown.
                        lazyListScope.item(content = ServiceListComposables.listEmptyContent)
                    }
                    is FieldServiceEmpty -> {
                        lazyListScope.item(
                            content = composableLambdaInstance(
                                -537918351,
                                true,
                                ServicesSectionLambda(viewModel, this.counter, this.context, 4)
                            )
                        )
                    }
                    is FieldServiceFailure -> {
                        // The failure case passes the failure state itself, together with the view
                        // model and retry counter.
                        lazyListScope.item(
                            content = composableLambdaInstance(
                                1094979378,
                                true,
                                ServicesSectionLambda(state, viewModel, this.counter, 5)
                            )
                        )
                    }
                    is FieldServiceSuccess -> {
                        val services = state.services
                        val keySelector = KeySelectorLambda(5)
                        // Adds one item per service. Keys come from IndexedKeyLambda over the
                        // selector and the list, and Compose lazy lists throw on duplicate keys. A
                        // single content lambda holds the whole list and receives each index.
                        lazyListScope.items(
                            services.size,
                            key = IndexedKeyLambda(5, keySelector, services),
                            contentType = ContentTypeLambda(0, services),
                            itemContent = composableLambdaInstance(
                                -632812321,
                                true,
                                ServiceCardLambda(services, this.primaryState, this.callback, vehicleId, this.context, model)
                            )
                        )
                    }
                }

                // The footer is added after whichever state block ran, including the loading one.
                lazyListScope.item(
                    content = composableLambdaInstance(-1198104679, true, FooterLambda(this.context, 0))
                )
            }
            else -> {
                val scope = this.target as CoroutineScope
                val vin = this.primaryState as MutableState<Any?>
                val chassisCorrections = this.listState as MutableState<Any?>
                val vinSourceState = this.selectionState as MutableState<Any?>
                val vinIdentifiedHint = this.statusState as MutableState<Any?>
                val snack = this.helper as r7_2
                val inputMethod = this.extra as MutableState<Any?>
                val scannedVin = p0 as String
                // Parsing yields both the VIN and a corrections value, which are stored in
                // separate states.
                val parsed = VinValidator.parse(scannedVin)
                vin.value = parsed.vin
                chassisCorrections.value = parsed.corrections
                // The source is set to "ocr" and the identified hint to false, overwriting any
                // values left from an earlier entry.
                vinSourceState.value = "ocr"
                vinIdentifiedHint.value = false
                // The message coroutine is launched on the given scope and not awaited, so the
                // writes below do not wait for it.
                scope.launch(block = ScanMessageCoroutine(snack, this.context, null, 6))
                inputMethod.value = "camera_ocr"
                // The callback receives CAMERA_OCR after all VIN fields are filled, and only then
                // is the step set to 2.
                this.callback(AddVehicleUiState.CAMERA_OCR)
                this.counter.intValue = 2
            }
        }
    }
}
