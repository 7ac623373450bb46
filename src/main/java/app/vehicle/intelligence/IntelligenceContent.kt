/*
 * Lays out the vehicle intelligence screen inside a scaffold-style slot that supplies padding: a
 * column holding a summary header, a tab row and a box whose contents depend on the current fetch
 * result. The class is invoked as a composable function, reads several shared State objects on
 * each run and emits layout nodes by hand through the Composer. Fetch results pick the box
 * contents: a wait banner, an error message with an optional retry button, the tabbed intelligence
 * view, or nothing. The selected tab lives in one MutableIntState that both the tab row and the
 * content read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicle.intelligence

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda

import app.buffer.ComposeHelpers
import app.common.FilterChipLambda
import app.layout.LayoutGroups
import app.vehicle2.ModeSelectorLambda
import com.nordedex.congo.R
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.VehicleIntelligenceModel
import com.nordedex.congo.data.model.VehicleModel
import q2.y0_2

/**
 * Holds the states and callbacks the layout reads; each State is cast to its expected type when
 * read, and count is the single selected-tab index shared by tab row and content.
 */
internal class IntelligenceContent(
    val vin: String,
    val onClick: () -> Unit,
    val uiState: State<*>,
    val count: MutableIntState,
    val onSubscribe: Function1<Any?, Unit>,
    val vehicle: State<*>,
    val viewModel: VehicleIntelligenceViewModel,
    val tier: State<*>,
    val status: State<*>,
    val title: State<*>,
    val items: State<*>
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * Emits the whole tree on each run unless the changed flags show nothing relevant changed and
     * the composer allows skipping.
     */
    override fun invoke(padding: PaddingValues, composer: Composer, changedFlags: Int) {
        val noChanges: Int = 0
        // When the caller left the padding bits unset, the composer is asked whether padding
        // changed, giving 4 if it did or 2 if not; for example changedFlags 16 with unchanged
        // padding becomes 16 or 2 = 18.
        val flags: Int = if ((changedFlags and 0xe) == 0) {
            changedFlags or (if (composer.changed(padding)) 4 else 2)
        } else {
            changedFlags
        }
        // Continuing that example, 18 masked with 0x5b stays 18, so the body is skipped only if
        // the composer is also skipping; a changed padding gives 20 and forces the full layout.
        if ((flags and 0x5b) != 18 || !composer.skipping) {
            // Column: summary header, tab row and a box holding the current state
            val fill = androidx.compose.foundation.layout.c_2.c
            val modifier = androidx.compose.foundation.layout.b_2.i(fill, padding)
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val nodeFactory = s2.j.b
            val materializer = y0_2.h(modifier)
            // Node emission needs an applier, so a missing one is reported before any node is
            // created.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created on first insertion; later runs reuse the existing node
            // instead.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            }
            else {
                composer.useNode()
            }
            val composer1 = composer
            val setMeasurePolicy = s2.j.f
            Updater<s2.k>(composer1).set(measurePolicy, setMeasurePolicy)
            val setCompositionLocalMap = s2.j.e
            Updater<s2.k>(composer1).set(currentCompositionLocalMap, setCompositionLocalMap)
            val setCompositeKeyHash = s2.j.g
            // The key hash is written on insertion or when the stored value no longer matches the
            // current hash.
            if (composer1.inserting || composer1.rememberedValue() != compositeKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composer1, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeHelpers.materializeModifier(composer, materializer, composer, noChanges, 2058660585)
            val tabTitles = IntelligenceScreens.tabTitles
            IntelligenceScreens.SummaryHeader(vin, uiState.value as FetchResult?, onClick, composer, 0)
            // The tab row receives the current index as a plain value, while the tab lambda gets
            // the state itself so it can write a new selection.
            val selectedTab = count.intValue
            val containerColor = d2.r_2.e
            val tabs = composableLambda(composer, 1543499255, true, ModeSelectorLambda(count, 1))
            // tabState is the same object as count, so the content below reads exactly the index
            // the tab row shows.
            val tabState: IntState = count
            u1.f9_2.a(selectedTab, null, containerColor, 0L, 8f, null, null, tabs, composer, 12607872)

            // Box filling the remaining height
            val boxModifier = fill
            composer.startReplaceableGroup(733328855)
            val boxMeasurePolicy = d1.n_2.c(x1.b_2.a, false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxMaterializer = y0_2.h(boxModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            }
            else {
                composer.useNode()
            }
            // Applies the box measure policy and composition locals in one helper, returning the
            // composer used for the key hash check.
            val composer2 = ComposeHelpers.setNodeProperties(composer, boxMeasurePolicy, setMeasurePolicy, boxLocalMap, setCompositionLocalMap)
            if (composer2.inserting || composer2.rememberedValue() != boxKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(boxKeyHash, composer2, boxKeyHash, setCompositeKeyHash)
            }
            ComposeHelpers.materializeModifier(composer, boxMaterializer, composer, noChanges, 2058660585)
            // A null result matches none of the named states, so it falls through to the empty
            // group further down.
            val result = uiState.value as FetchResult?
            if (result !is CheckingCacheResult && result !is LoadingResult && result !is GeneratingResult) {
                if (result is ErrorResult) {
                    composer.startReplaceGroup(-2003225323)
                    val errorModifier = androidx.compose.foundation.layout.b_2.j(fill, 24)
                    val horizontalAlignment = x1.b_2.B
                    val verticalArrangement = d1.i_2.e
                    composer.startReplaceableGroup(-483455358)
                    val errorMeasurePolicy = d1.u_2.a(verticalArrangement, horizontalAlignment, composer, 54)
                    composer.startReplaceableGroup(-1323940314)
                    val errorKeyHash = composer.compoundKeyHash
                    val errorLocalMap = composer.currentCompositionLocalMap
                    val errorMaterializer = y0_2.h(errorModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    }
                    else {
                        composer.useNode()
                    }
                    val composer3 = ComposeHelpers.setNodeProperties(composer, errorMeasurePolicy, setMeasurePolicy, errorLocalMap, setCompositionLocalMap)
                    if (composer3.inserting || composer3.rememberedValue() != errorKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(errorKeyHash, composer3, errorKeyHash, setCompositeKeyHash)
                    }
                    ComposeHelpers.materializeModifier(composer, errorMaterializer, composer, noChanges, 2058660585)
                    u1.ea_2.b(result.message, null, d2.c0_2.c(0xFF5A6B7DL), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066)
                    composer.startReplaceGroup(1933122962)
                    // Retry is only offered when a vehicle is selected
                    if (result.retryable && (vehicle.value as VehicleModel?) != null) {
                        di.a_2.d(androidx.compose.foundation.layout.c_2.g(x1.l_2.a, 12), composer, 6)
                        // The button receives the view model and the vehicle state, so the vehicle
                        // is read when the button is pressed.
                        u1.g2_2.n(RefreshAction(viewModel, vehicle as State<VehicleModel?>), null, false, null, null, null, null, null, RefreshButtonContent.content, composer, 805306368, 510)
                    }
                    composer.endReplaceGroup()
                    // These ends close the error column's groups and node in the reverse order
                    // they were opened.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceGroup()
                }
                else if (result is SuccessResult) {
                    composer.startReplaceGroup(-2002375582)
                    // Reading the index here, inside the success branch, means only this branch
                    // depends on tab changes.
                    val currentTab = tabState.intValue
                    val intelligence: VehicleIntelligenceModel = result.data
                    val currentVehicle = vehicle.value as VehicleModel?
                    val subscriptionTier = tier.value as SubscriptionTier?
                    val fromCache = result.fromCache
                    val currentStatus = status.value as IntelligenceStatus?
                    val currentTitle = title.value as String?
                    val currentItems = items.value as List<*>?
                    val onVehicleAction = RefreshAction(vehicle as State<VehicleModel?>, viewModel)
                    composer.startReplaceGroup(766711720)
                    val onSubscribe = this.onSubscribe
                    val changed = composer.changed(onSubscribe)
                    // The subscribe wrapper is rebuilt only when onSubscribe changes or nothing is
                    // stored yet, so the same instance is kept across recompositions.
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === Composer.Empty) {
                        rememberedValue = FilterChipLambda(13, onSubscribe)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSubscribeClick = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    // Passes the values read from every state plus separate view model callbacks;
                    // the view model itself is not handed to the content.
                    IntelligenceScreens.IntelligenceContent(currentTab, intelligence, currentVehicle, subscriptionTier, fromCache, currentStatus, currentTitle, currentItems, onVehicleAction, onSubscribeClick, IntelligenceAction(viewModel, 1), IntelligenceCallback(viewModel, 0), IntelligenceCallback(viewModel, 1), composer, 16777792, 0)
                    composer.endReplaceGroup()
                }
                else {
                    // An empty group keeps the group structure stable for a null or unknown result
                    // while drawing nothing.
                    composer.startReplaceGroup(766722513)
                    composer.endReplaceGroup()
                }
            }
            else {
                // Waiting states show a banner message
                composer.startReplaceGroup(766648224)
                val message: String
                // Only the generating state formats the message with the vin; the cache check and
                // loading states share one message.
                if (result is GeneratingResult) {
                    composer.startReplaceGroup(-2003593789)
                    message = e0.d_2.Q(R.string.intelligence_wait_generate, arrayOf<Any>(vin), composer)
                    composer.endReplaceGroup()
                }
                else {
                    message = com.google.android.gms.internal.mlkit_common.a_2.g(composer, -2003475059, R.string.intelligence_wait_cache, composer, 0)
                }
                IntelligenceScreens.Banner(composer, 0, message)
                composer.endReplaceGroup()
            }
            // Every result path reaches this call after closing its own groups.
            LayoutGroups.endLayout(composer)
        }
        else {
            // Skipping leaves the previously emitted nodes in place.
            composer.skipToGroupEnd()
        }
    }
}
