package app.vehicle.intelligence

import com.nordedex.congo.data.model.AnnotationModel
import com.nordedex.congo.data.model.VehicleModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The waiting states under the names the screen's content reads. */
typealias CheckingCacheResult = CheckingCache
typealias GeneratingResult = Generating

/** A load without a known step yet (shown as the cache wait). */
object LoadingResult : FetchResult

/** Where the user's community note stands (the « Partager votre retour » sheet). */
enum class IntelligenceStatus { IDLE, OPEN, SUBMITTING, SUBMITTED, FAILED }

/** The screen's actions without argument; kind 1 opens the diagnosis (the issues list's scan button). */
class IntelligenceAction(val viewModel: VehicleIntelligenceViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        check(kind == 1) { "IntelligenceAction: kind $kind absent" }
        viewModel.pendingRoute.value = "scan"
    }
}

/**
 * The community notes' callbacks: kind 0 reports the note it is given, kind 1 opens the sheet to
 * write one (its argument is not read).
 */
class IntelligenceCallback(private val viewModel: VehicleIntelligenceViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> viewModel.downvote((value as AnnotationModel).id)
            else -> viewModel.annotationStatus.value = IntelligenceStatus.OPEN
        }
    }
}

typealias AnnotationCallback = IntelligenceCallback

/** Closes the note sheet (SubmitReportDialog's onDismiss). */
class ScreenState(private val viewModel: VehicleIntelligenceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.annotationStatus.value = IntelligenceStatus.IDLE
    }
}

/** The refresh's coroutine body: asks for the report of [vehicle] (from the cache unless [forceRefresh]). */
class VehicleIntelligenceFetcher(
    private val viewModel: VehicleIntelligenceViewModel,
    private val forceRefresh: Boolean,
    private val vehicle: VehicleModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.generateIntelligence(forceRefresh, vehicle)
}

/** LoadCoroutine's bodies: kind 1 loads the vehicle [id], kind 0 the region of the user [id]. */
class VehicleUserLoader(
    private val viewModel: VehicleIntelligenceViewModel,
    private val id: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) viewModel.loadVehicle(id) else viewModel.loadUserRegion(id)
    }
}
