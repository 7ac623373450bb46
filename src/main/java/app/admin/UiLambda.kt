package app.admin

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.buying.ItemContentTypeLambda
import app.buying.NavRouteHandler
import app.repository.BaseRepository
import app.obd.coroutines.ScanViewModel
import app.scan.SelectionOrderComparator
import app.ui.KeySelectorLambda
import app.ui.ShowSnackbarCoroutine
import app.ui.SnackbarState
import app.vehicle.IndexedKeyLambda
import app.vehicle.SuspendWorker
import app.vehicle.VehicleModel
import app.maintenance2.VehicleNormalizer
import app.vehicle.intelligence.IntelligenceScreens
import app.vehicle2.ComposeSnippetsTwo
import app.vehicle2.LazyItemContent
import app.vehicle2.VehicleEmptyLambda
import app.vehicle2.VehiclesViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Several callbacks share this class; branch selects which one runs.
private class UiLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val branch: Int
) : (Any?) -> Unit {
    /**
     * identitySaving is stored last, in fifth, and branch 1 reads it back from there; the slot
     * order here and the casts in branch 1 must change together.
     */
    constructor(
        identitySaving: MutableState<*>,
        saving: MutableState<*>,
        vinDraft: MutableState<*>,
        plateDraft: MutableState<*>,
        identityError: MutableState<*>
    ) : this(saving, vinDraft, plateDraft, identityError, identitySaving, 1)

    /**
     * coroutineScope, busy, snack and context fill slots one to four and archiving goes to fifth,
     * matching the casts in branch 2.
     */
    constructor(
        archiving: MutableState<*>,
        busy: MutableState<*>,
        coroutineScope: CoroutineScope,
        snack: SnackbarState,
        context: Context
    ) : this(coroutineScope, busy, snack, context, archiving, 2)

    /**
     * Each branch casts the five slots and p1 to the types it expects. A branch paired with the
     * wrong arguments fails with ClassCastException. Branches 0, 3 and 4 are only built through
     * the primary constructor.
     */
    override fun invoke(p1: Any?) {
        when (branch) {
                0 -> {
                        val coroutineScope = first as CoroutineScope
                        val firestore = second as FirebaseFirestore
                        val user = third as SummaryModel
                        val auth = fourth as FirebaseAuth
                        val roleState = fifth as MutableState<Boolean?>
                        val newRole = p1 as String
                        // The role grant runs in a launched coroutine, so invoke returns before
                        // Firestore answers.
                        coroutineScope.launch(
                            block = GrantRoleCoroutine(firestore, user, newRole, auth, roleState)
                        )
                    }
                1 -> {
                        val identitySaving = fifth as MutableState<Boolean>
                        val saving = first as MutableState<Boolean>
                        val vinDraft = second as MutableState<String>
                        val plateDraft = third as MutableState<String>
                        val identityError = fourth as MutableState<String?>
                        val result = p1 as BaseRepository
                        // Both flags are cleared before the result is checked, so the busy state
                        // ends on every outcome, NoChange included.
                        identitySaving.value = false
                        saving.value = false
                        // Only a passed validation rewrites the drafts into normalized form.
                        // NoChange leaves the drafts and identityError untouched.
                        if (result == BaseRepository.ValidationPassed) {
                            vinDraft.value = VehicleNormalizer.normalizeChassisNumber(vinDraft.value)
                            plateDraft.value = VehicleNormalizer.normalizePlate(plateDraft.value)
                        } else if (result != BaseRepository.NoChange) {

                            // Each of the three error kinds puts its message in identityError. Any
                            // other result throws NoWhenBranchMatchedException.
                            when (result) {
                                is BaseRepository.InvalidVinError -> identityError.value = result.message
                                is BaseRepository.CollisionError -> identityError.value = result.message
                                is BaseRepository.FailureError -> identityError.value = result.message
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                2 -> {
                        val archiving = fifth as MutableState<Boolean>
                        val busy = second as MutableState<Boolean>
                        val coroutineScope = first as CoroutineScope
                        val snack = third as SnackbarState
                        val context = fourth as Context
                        val result = p1 as Result<*>
                        // Cleared before the result is inspected, so success and failure both end
                        // the busy state.
                        archiving.value = false
                        busy.value = false
                        // A null exception means success and shows the confirmation snackbar.
                        // Otherwise the exception is handed to SuspendWorker.
                        val error = result.exceptionOrNull()
                        if (error == null) {
                            coroutineScope.launch(block = ShowSnackbarCoroutine(snack, context))
                        } else {
                            coroutineScope.launch(block = SuspendWorker(snack, error, context))
                        }
                    }
                3 -> {
                        val vehicles = first as State<List<VehicleModel>>
                        val navRouteHandler = second as NavRouteHandler
                        val vehiclesViewModel = third as VehiclesViewModel
                        val snack = fourth as SnackbarState
                        val screens = fifth as IntelligenceScreens
                        val lazyListScope = p1 as LazyListScope
                        // With no vehicles, only the variant 1 item and the footer are emitted.
                        if (vehicles.value.isEmpty()) {
                            lazyListScope.item { VehicleEmptyLambda(navRouteHandler, 1)() }
                        } else {
                            // The list is read once, so the count, keys, content types and item
                            // content all use the same snapshot.
                            val list = vehicles.value
                            val keySelector = KeySelectorLambda(21)
                            lazyListScope.items(
                                count = list.size,
                                key = IndexedKeyLambda(18, keySelector, list),
                                contentType = ItemContentTypeLambda(list, 10),
                                itemContent = { index ->
                                    LazyItemContent(
                                        list,
                                        vehiclesViewModel,
                                        snack,
                                        screens
                                    )(index)
                                }
                            )
                            // When vehicles exist, the variant 2 item is appended after them.
                            lazyListScope.item { VehicleEmptyLambda(navRouteHandler, 2)() }
                        }
                        // The footer is emitted in both cases.
                        lazyListScope.item(content = ComposeSnippetsTwo.listFooter)
                    }
                else -> {
                        val selected = first as State<Set<String>>
                        val scanViewModel = second as ScanViewModel
                        val screens = third as IntelligenceScreens
                        val liveData = fourth as State<Any?>
                        val history = fifth as State<Any?>
                        val lazyGridScope = p1 as LazyGridScope

                        // Sorting fixes one order, so an index means the same selection in both
                        // contentType and itemContent.
                        val list = selected.value.toList().sortedWith(SelectionOrderComparator())
                        // With a null key, grid items are keyed by position, so item state stays
                        // with the index when the selection changes.
                        lazyGridScope.items(
                            count = list.size,
                            key = null,
                            contentType = ItemContentTypeLambda(list, 14),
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
