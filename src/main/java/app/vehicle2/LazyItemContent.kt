/*
 * Provides the per-index content of two lazy lists. Kind 0 draws a garage vehicle as a swipe item;
 * kind 1 draws a live OBD parameter with its formatted current value. The two public constructors
 * store their arguments in the untyped slots first, second and third. invoke casts each slot back
 * according to kind, so a slot's type depends on which constructor built the object.
 */
package app.vehicle2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.dtc.PidType
import app.maintenance.Obd2LiveData
import app.maintenance.catalog.DeferredAction
import app.obd.coroutines.ScanViewModel
import app.ui5.VehicleSwipeItem
import com.nordedex.congo.data.model.VehicleModel
import components.LiveMetric

/**
 * Contenu d'un élément de liste paresseuse, choisi par le constructeur : la carte d'un véhicule du
 * garage, ou la case d'un paramètre lu en direct avec sa dernière valeur.
 */
class LazyItemContent private constructor(
    private val items: List<*>,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) {
    constructor(vehicles: List<VehicleModel>, viewModel: VehiclesViewModel, snack: SnackbarHostState, onAction: DeferredAction) :
        this(vehicles, viewModel, snack, onAction, 0)

    constructor(pids: List<PidType>, viewModel: ScanViewModel, onAction: DeferredAction, live: State<Any?>, history: State<Any?>) :
        this(pids, viewModel, onAction, live, 1)

    @Composable
    operator fun invoke(index: Int) {
        when (kind) {
            // Slot order for kind 0: first is the VehiclesViewModel, second the snackbar host,
            // third the deferred action.
            0 -> VehicleSwipeItem(items[index] as VehicleModel, first as VehiclesViewModel, second as SnackbarHostState, third as DeferredAction)
            else -> {
                val pid = items[index] as PidType
                // For kind 1, third holds the live State. Reading its value during composition
                // makes a new value recompose the metric. The value is cast to Obd2LiveData before
                // formatPidValue formats it for this pid.
                LiveMetric(pid.name, Modifier.fillMaxWidth(), ScanViewModel.formatPidValue(pid, (third as State<*>).value as Obd2LiveData))
            }
        }
    }
}
