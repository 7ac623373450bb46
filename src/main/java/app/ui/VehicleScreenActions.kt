/*
 * Runs one of seven vehicle-screen click actions, chosen by an int kind fixed when the object is
 * built (one constructor takes it from its caller). Every constructor stores its arguments in the
 * same eight untyped fields, and invoke casts them back per branch, so a field's name says nothing
 * fixed about its content: loading, for instance, holds a Bluetooth device state in branch 0 but a
 * progress flag elsewhere. Branches 0 to 2 launch jobs on a supplied CoroutineScope, and branches
 * 4 and 5 launch on the view model's viewModelScope after resetting their progress and error
 * states. Branch 3 only rewrites form state, and the last branch hands a callback to the view
 * model.
 */
package app.ui

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.m0_2
import androidx.lifecycle.viewModelScope
import app.admin.UiLambda
import app.background.ScanActionsCoroutine
import app.catalog.ui.ShopScreenLambda
import app.onboarding.AuthViewModel
import app.vehicle.VehicleTask
import app.vehicle2.VehiclesViewModel
import com.nordedex.congo.data.model.VehicleModel
import ki.m_2
import kotlinx.coroutines.CoroutineScope as b0_2
import kotlinx.coroutines.launch
import u1.r7_2
import x8.IdentityUpdateResult

/** Click handlers of the vehicle screens; [kind] selects the action to run. */
class VehicleScreenActions private constructor(
    private val kind: Int,
    private val scope: Any?,
    private val snack: Any?,
    private val loading: Any?,
    private val error: Any?,
    private val context: Any?,
    private val primary: Any?,
    private val secondary: Any?,
) : () -> Unit {
    /**
     * Builds kind 6, which reaches the else case: the view model, the vehicle whose id is sent,
     * and a state set to true before the update starts.
     */
    constructor(
        primary: VehiclesViewModel,
        secondary: VehicleModel,
        loading: MutableState<*>,
        error: MutableState<*>,
        scope: b0_2,
        snack: r7_2,
        context: Context,
    ) : this(6, scope, snack, loading, error, context, primary, secondary)

    /**
     * Takes kind from its caller, but only branches 4 and 5 cast the fields to these parameter
     * types. Branch 4 reads primary as a String and context as a State, while branch 5 reads both
     * as MutableState<String>.
     */
    constructor(
        scope: VehiclesViewModel,
        snack: String,
        loading: MutableState<*>,
        error: MutableState<*>,
        context: MutableState<*>,
        primary: Any,
        secondary: MutableState<*>,
        kind: Int,
    ) : this(kind, scope, snack, loading, error, context, primary, secondary)

    /**
     * Builds kind 3, with arguments landing in fields by name, so the fourth argument (named
     * snack) becomes the WMI flag and the first (named scope) is the brand string.
     */
    constructor(
        scope: String,
        loading: MutableState<*>,
        error: MutableState<*>,
        snack: MutableState<*>,
        context: MutableState<*>,
        primary: MutableState<*>,
        secondary: MutableState<*>,
    ) : this(3, scope, snack, loading, error, context, primary, secondary)

    /**
     * Builds kind 0: loading must hold the selected BluetoothDevice, possibly null, and error
     * holds the Boolean state passed on as the connecting flag.
     */
    constructor(
        scope: b0_2,
        loading: MutableState<*>,
        snack: r7_2,
        context: Context,
        primary: () -> Unit,
        secondary: ObdScanViewModel,
        error: MutableState<*>,
    ) : this(0, scope, snack, loading, error, context, primary, secondary)

    /**
     * Builds kind 2, where the auth view model travels in the error field.
     */
    constructor(
        scope: b0_2,
        error: AuthViewModel,
        primary: () -> Unit,
        context: String,
        secondary: String,
        snack: r7_2,
        loading: MutableState<*>,
    ) : this(2, scope, snack, loading, error, context, primary, secondary)

    /**
     * Builds kind 1, where the auth view model travels in the context field.
     */
    constructor(
        scope: b0_2,
        context: AuthViewModel,
        snack: r7_2,
        primary: String,
        secondary: String,
        loading: MutableState<*>,
        error: MutableState<*>,
    ) : this(1, scope, snack, loading, error, context, primary, secondary)

    override fun invoke() {
        when (kind) {
            0 -> {
                val scope = this.scope as b0_2
                val snack = this.snack as r7_2
                val context = this.context as Context
                val onBluetoothDisabled = primary as () -> Unit
                val secondary = this.secondary as ObdScanViewModel
                val connectingBt = error as MutableState<Boolean>
                // The device is read at click time, not at construction, so the action follows
                // whichever device the state holds when tapped.
                val value = (loading as State<*>).value as BluetoothDevice?
                if (value == null) {
                    scope.launch(block = ScanMessageCoroutine(snack, context, null, 4))
                } else {
                    scope.launch(
                        block = ScanActionsCoroutine(context, onBluetoothDisabled, secondary, value, snack, connectingBt, null, 2),
                    )
                }
            }

            1 -> {
                val scope = this.scope as b0_2
                val context = this.context as AuthViewModel
                val snack = this.snack as r7_2
                val primary = this.primary as String
                val secondary = this.secondary as String
                val loading = this.loading as MutableState<Boolean>
                val error = this.error as MutableState<String>
                // This branch reads none of the values itself and only forwards them to the
                // launched job.
                scope.launch(
                    block = ScanActionsCoroutine(context, snack, primary, secondary, loading, error, null, 4),
                )
            }

            2 -> {
                val scope = this.scope as b0_2
                val error = this.error as AuthViewModel
                val primary = this.primary as () -> Unit
                val context = this.context as String
                val secondary = this.secondary as String
                val snack = this.snack as r7_2
                val loading = this.loading as MutableState<Boolean>
                scope.launch(
                    block = ScanActionsCoroutine(error, primary, context, secondary, snack, loading, null, 5),
                )
            }

            3 -> {
                val brand = this.scope as String
                val brandQuery = this.loading as MutableState<String>
                val brandTouched = this.error as MutableState<Boolean>
                val brandFromWmi = this.snack as MutableState<Boolean>
                val brandExpanded = this.context as MutableState<Boolean>
                val modelQuery = this.primary as MutableState<String>
                val yearText = this.secondary as MutableState<String>
                // Picking a brand writes it into the query, marks the field touched and clears
                // both the WMI-derived flag and the expanded state.
                brandQuery.value = brand
                brandTouched.value = true
                val cleared = false
                brandFromWmi.value = cleared
                brandExpanded.value = cleared
                // The model and year texts are emptied so that values typed for the previous brand
                // are not kept with the new one.
                modelQuery.value = ""
                yearText.value = ""
            }

            4 -> {
                val scope = this.scope as VehiclesViewModel
                val snack = this.snack as String
                val error = this.error as MutableState<Boolean>
                val transmissionType = this.context as State<String>
                val primary = this.primary as String
                val secondary = this.secondary as MutableState<Boolean>
                val loading = this.loading as MutableState<Boolean>
                // Progress is switched on and the error flag cleared before launching, so the UI
                // reflects the new attempt even before the job runs.
                loading.value = true
                error.value = false
                // The transmission value is read once here and passed as a plain String, so later
                // edits of the state do not reach the running job.
                val value = transmissionType.value
                val callback = ShopScreenLambda(loading, primary, secondary, 9)
                // The job runs on viewModelScope, which is cancelled when the view model is
                // cleared; the ShopScreenLambda holding the loading state is passed to it.
                scope.viewModelScope.launch(block = VehicleTask(scope, snack, value, callback, null, 11))
            }

            5 -> {
                val scope = this.scope as VehiclesViewModel
                val snack = this.snack as String
                val loading = this.loading as MutableState<Boolean>
                val error = this.error as MutableState<String?>
                val vinDraft = this.context as MutableState<String>
                val plateDraft = this.primary as MutableState<String>
                val secondary = this.secondary as MutableState<String>
                loading.value = true
                error.value = null
                // VIN and plate drafts are copied out before launching, so the job works on the
                // values as of the tap.
                val newVin = vinDraft.value
                val newPlate = plateDraft.value
                val uiLambda = UiLambda(loading, secondary, vinDraft, plateDraft, error)
                // The user id decides the path: the job starts only for a non-null id for which
                // m_2.Q0 returns false.
                val s = scope.authRepository.getUserId()
                if (s != null && !m_2.Q0(s)) {
                    scope.viewModelScope.launch(
                        block = m0_2(scope, snack, uiLambda, s, newVin, newPlate, null),
                    )
                } else {
                    // Without a usable id, the same callback the job would receive gets an error
                    // result directly, with a French message asking the user to sign in to edit
                    // this vehicle, and no job is launched.
                    uiLambda.invoke(IdentityUpdateResult.Error("Connectez-vous pour modifier ce véhicule"))
                }
            }

            else -> {
                val primary = this.primary as VehiclesViewModel
                val secondary = this.secondary as VehicleModel
                val error = this.error as MutableState<String?>
                val scope = this.scope as b0_2
                val snack = this.snack as r7_2
                val context = this.context as Context
                val archiving = this.loading as MutableState<Boolean>
                // The flag is raised before updateVehicle is called, and the same state is handed,
                // with the error state, to the callback given to updateVehicle.
                archiving.value = true
                primary.updateVehicle(secondary.id, UiLambda(archiving, error, scope, snack, context))
            }
        }
    }
}
