/*
 * A single (Any?) -> Unit callback whose behaviour is picked by branch: granting a role, finishing
 * a vehicle identity save, finishing an archive, filling a vehicle lazy list, or filling a PID
 * grid. The five untyped slots hold whatever the chosen branch casts them to, so the slot order at
 * construction must match what invoke reads. A wrong type only shows up as a ClassCastException
 * when invoke runs. The two secondary constructors fix that order for branches 1 and 2, and the
 * invoke argument carries the per-call value, such as the new role, a result or a lazy scope.
 */
package app.admin

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.item
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.dtc.PidType
import app.maintenance.LambdaDispatcher
import app.maintenance.catalog.DeferredAction
import app.screens.ListItemAccessor
import app.screens.NavRouteAction
import app.obd.coroutines.ScanViewModel
import app.scan.SelectionOrderComparator
import app.ui.showSnackbarCoroutine
import androidx.compose.material3.SnackbarHostState
import app.vehicle.IndexedKeyLambda
import app.vehicle.SuspendWorker
import com.nordedex.congo.data.model.VehicleModel
import app.maintenance2.VehicleNormalizer
import app.vehicle2.ComposeSnippetsTwo
import app.vehicle2.LazyItemContent
import app.vehicle2.VehicleEmptyLambda
import app.vehicle2.VehiclesViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import x8.IdentityUpdateResult

// Several callbacks share this class; branch selects which one runs.
class UiLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val branch: Int
) : (Any?) -> Unit {
    /**
     * Builds branch 1; identitySaving goes into the fifth slot and saving into the first, so the
     * parameter order differs from the slot order that invoke reads.
     */
    constructor(
        identitySaving: MutableState<*>,
        saving: MutableState<*>,
        vinDraft: MutableState<*>,
        plateDraft: MutableState<*>,
        identityError: MutableState<*>
    ) : this(saving, vinDraft, plateDraft, identityError, identitySaving, 1)

    /**
     * Builds branch 2; the scope lands in the first slot and archiving in the fifth, matching the
     * casts in branch 2 of invoke.
     */
    constructor(
        archiving: MutableState<*>,
        busy: MutableState<*>,
        coroutineScope: CoroutineScope,
        snack: SnackbarHostState,
        context: Context
    ) : this(coroutineScope, busy, snack, context, archiving, 2)

    override fun invoke(p1: Any?) {
        when (branch) {
                // Branch 0: p1 is the chosen role string, and the grant runs in a new coroutine
                // that also receives the shared role state.
                0 -> {
                        val coroutineScope = first as CoroutineScope
                        val firestore = second as FirebaseFirestore
                        val user = third as UserRole
                        val auth = fourth as FirebaseAuth
                        val roleState = fifth as MutableState<Boolean?>
                        val newRole = p1 as String
                        coroutineScope.launch(
                            block = GrantRoleCoroutine(firestore, user, newRole, auth, roleState)
                        )
                    }
                // Branch 1: p1 is the result of saving the vehicle identity.
                1 -> {
                        val identitySaving = fifth as MutableState<Boolean>
                        val saving = first as MutableState<Boolean>
                        val vinDraft = second as MutableState<String>
                        val plateDraft = third as MutableState<String>
                        val identityError = fourth as MutableState<String?>
                        val result = p1 as IdentityUpdateResult
                        // Both saving flags are cleared before the result is inspected, so every
                        // outcome ends the busy state.
                        identitySaving.value = false
                        saving.value = false
                        // On success the drafts are rewritten in normalized form, while NoChange
                        // leaves the drafts and the error untouched.
                        if (result == IdentityUpdateResult.Success) {
                            vinDraft.value = VehicleNormalizer.normalizeChassisNumber(vinDraft.value)
                            plateDraft.value = VehicleNormalizer.normalizePlate(plateDraft.value)
                        } else if (result != IdentityUpdateResult.NoChange) {

                            // Each remaining result carries a message that becomes the identity
                            // error; an unexpected subtype throws NoWhenBranchMatchedException.
                            when (result) {
                                is IdentityUpdateResult.InvalidVin -> identityError.value = result.message
                                is IdentityUpdateResult.Collision -> identityError.value = result.message
                                is IdentityUpdateResult.Error -> identityError.value = result.message
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                // Branch 2: p1 is the Result of the archive operation, and both flags are cleared
                // whatever it holds.
                2 -> {
                        val archiving = fifth as MutableState<Boolean>
                        val busy = second as MutableState<Boolean>
                        val coroutineScope = first as CoroutineScope
                        val snack = third as SnackbarHostState
                        val context = fourth as Context
                        val result = p1 as Result<*>
                        archiving.value = false
                        busy.value = false
                        // A null exception means success and shows a fixed snackbar; a failure
                        // passes the error, snackbar host and context to SuspendWorker in a new
                        // coroutine.
                        val error = result.exceptionOrNull()
                        if (error == null) {
                            coroutineScope.launch { showSnackbarCoroutine(12, context, snack) }
                        } else {
                            coroutineScope.launch(block = SuspendWorker(snack, error, context, null, 24))
                        }
                    }
                // Branch 3: p1 is the LazyListScope to fill from the current vehicles state.
                3 -> {
                        val vehicles = first as State<List<VehicleModel>>
                        val navRouteHandler = second as NavRouteAction
                        val vehiclesViewModel = third as VehiclesViewModel
                        val snack = fourth as SnackbarHostState
                        val screens = fifth as DeferredAction
                        val lazyListScope = p1 as LazyListScope
                        // With no vehicles, only the variant 1 empty item is added; otherwise
                        // there is one row per vehicle followed by a variant 2 item.
                        if (vehicles.value.isEmpty()) {
                            lazyListScope.item { VehicleEmptyLambda(navRouteHandler, 1)(this, currentComposer, 0) }
                        } else {
                            val list = vehicles.value
                            // Row keys come from IndexedKeyLambda over this list and selector, and
                            // Compose requires them to be unique within the list.
                            val keySelector = LambdaDispatcher(13)
                            lazyListScope.items(
                                count = list.size,
                                key = IndexedKeyLambda(18, keySelector, list),
                                contentType = ListItemAccessor(list, 10),
                                itemContent = { index ->
                                    LazyItemContent(
                                        list,
                                        vehiclesViewModel,
                                        snack,
                                        screens
                                    )(index)
                                }
                            )
                            lazyListScope.item { VehicleEmptyLambda(navRouteHandler, 2)(this, currentComposer, 0) }
                        }
                        // The spacer is added in both cases, so it always ends the list.
                        lazyListScope.item(content = ComposeSnippetsTwo.spacer)
                    }
                else -> {
                        // Else branch: p1 is a LazyGridScope that shows the selected PIDs with
                        // their live data and history.
                        val selected = first as State<Set<PidType>>
                        val scanViewModel = second as ScanViewModel
                        val screens = third as DeferredAction
                        val liveData = fourth as State<Any?>
                        val history = fifth as State<Any?>
                        val lazyGridScope = p1 as LazyGridScope

                        // Sorting the copied set with SelectionOrderComparator makes the grid
                        // order follow the comparator rather than set iteration order.
                        val list = selected.value.toList().sortedWith(SelectionOrderComparator())
                        // Because the key is null, Compose keys each cell by its position.
                        lazyGridScope.items(
                            count = list.size,
                            key = null,
                            contentType = ListItemAccessor(list, 14),
                            itemContent = { index ->
                                LazyItemContent(
                                    list,
                                    scanViewModel,
                                    screens,
                                    liveData,
                                    history
                                )(index)
                            }
                        )
                    }
        }
    }
}
