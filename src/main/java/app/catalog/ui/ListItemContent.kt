/*
 * Renders one row or cell of a lazy list or grid from an untyped four-argument call. Each
 * invocation casts its arguments and builds a dirty mask from the caller's flags and
 * composer.changed. It then either skips the item or reads items[index], casts it to the kind's
 * type and emits it inside a replace group, bracketed by trace events while tracing. Click
 * handlers are DeferredAction objects bound to the item. Kinds 1 and 3 remember them in the
 * composer and the other kinds create new ones on each composition. The only state is the
 * constructor's fields, which are never changed; ProductGridContent creates kind 3.
 */
package app.catalog.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import app.chat.ChatViewModel
import app.chat.SlideOffset
import app.chat.Suggestion
import app.components.StringResources
import app.helpers.AppHelpers
import app.home.HomeViewModel
import app.maintenance.catalog.CallbackRef
import app.maintenance.catalog.DeferredAction
import app.screens.ComposableTextLambda
import app.theme.ColorPalette
import app.ui.ScreenLambda
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.ShopProduct
import com.nordedex.congo.data.model.VehicleModel
import java.text.NumberFormat
import kotlin.jvm.internal.Lambda
import u1.g2_2
import u1.u1_2
import u1.v2_2

/**
 * Item content shared by several lazy lists and grids; [kind] selects which list is rendered
 * and how [first] and [second] are interpreted.
 */
class ListItemContent(
    val items: List<*>,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Invoked once per item with the item scope, the index, the Composer and the caller's changed
     * flags. By kind: 0 renders HubProspectionUi with first as NumberFormat and second as Context; 1
     * renders String chips with first as the selected option and second as CallbackRef; 2 renders
     * DigitalProduct with first as a Function1 and second as DigitalProductHandler; 3 is the grid
     * of ShopProduct with first as the click Function1 and second as Context; 4 renders Suggestion
     * with first as ChatViewModel and second as a Function1; any other kind renders VehicleModel
     * with first as a State of the selected id and second as HomeViewModel.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val kind = this.kind
        val second = this.second
        val first = this.first
        val items = this.items
        // changedBit (32) marks the index as changed and sameBit (2) marks the scope as unchanged;
        // some branches use these locals and others the literals, with the same meaning.
        val changedBit = 32
        val sameBit = 2
        when (kind) {
            0 -> {
                // Every branch casts the same way: a non-Number index or count, or the wrong scope
                // type, throws ClassCastException. Kind 3 alone takes a LazyGridItemScope.
                val itemScope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                // Bits 0xe hold the caller's knowledge of the scope argument; when they are 0 the
                // caller knows nothing, so composer.changed decides, giving 4 for changed and 2
                // for unchanged.
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                // Bits 0x70 do the same for the index, giving 32 for changed and 16 for unchanged;
                // both checks test the caller's original changed, not dirty.
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (!composer.changed(index)) 16 else changedBit)
                }
                // 146 is 2 + 16 + 128: scope and index must be marked unchanged, and bit 128 must
                // be set, which only changedArg can supply, while masked bits 1, 8, 64 and 512 are
                // clear. For example, changedArg 128 with both unchanged gives dirty 146, so the
                // item is skipped if the composer is skipping.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A trace section is opened only while tracing is in progress and is closed by
                    // the matching traceEventEnd at the end of the branch.
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1,
                                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    // The list must hold only HubProspectionUi for this kind, or the cast throws; the
                    // index comes from the lazy list and stays in range.
                    val item = items[index] as HubProspectionUi
                    // Each kind uses its own group key, and the group must be closed by
                    // endReplaceGroup before the branch returns.
                    composer.startReplaceGroup(-1747073332)
                    // first must be a NumberFormat and second a Context, or the casts inside the
                    // arguments throw; ScreenLambda kind 9 receives the item together with both.
                    g2_2.c(androidx.compose.foundation.layout.c_2.e(x1.l_2.a, 1.0f), null,
                            g2_2.w(d2.r_2.e, composer, 6), g2_2.x(2, composer, 6, 62), null,
                            composableLambda(composer, 2056658118, true,
                                    ScreenLambda(item, first as NumberFormat, second as Context, 9)),
                            composer, 196614, 18)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            1 -> {
                val itemScope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // second is cast before the skip check, so a value of the wrong type throws even
                // when the item would be skipped.
                val callbackRef = second as CallbackRef
                var dirty: Int
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else sameBit)
                } else {
                    dirty = changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1,
                                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val option = items[index] as String
                    composer.startReplaceGroup(161330507)
                    // first must be a non-null String holding the selected option, and the chip is
                    // selected only when it equals this option exactly.
                    val selected = (first as String) == option
                    composer.startReplaceGroup(-1934455743)
                    // Both composer.changed calls always run, because or does not short-circuit;
                    // each call reads and updates a composer slot, so with || a change in the
                    // first would skip the second and shift the slots.
                    val invalid = composer.changed(callbackRef) or composer.changed(option)
                    var remembered = composer.rememberedValue()
                    // The DeferredAction is rebuilt only when callbackRef or the option changed or
                    // nothing is stored yet (Composer.Empty); otherwise the stored instance is
                    // reused, so the chip gets the same onSelect across recompositions.
                    if (invalid || remembered === Composer.Empty) {
                        remembered = DeferredAction(3, callbackRef, option)
                        composer.updateRememberedValue(remembered)
                    }
                    val onSelect = remembered as Function0<*>
                    composer.endReplaceGroup()
                    val label: ComposableLambda = composableLambda(composer, 843389073, true,
                            ComposableTextLambda(option, 7))
                    val chipHeight = v2_2.a
                    u1_2.c(selected, onSelect, label, null, false, null,
                            v2_2.b(0L, ColorPalette.highlight.value.toLong(), d2.r_2.e, composer, 817889280, 3455), null, null, null,
                            composer, 384, 0, 3832)
                    // Closes the outer group opened with key 161330507; the inner group around the
                    // remember block was already closed, so the nesting stays balanced.
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            2 -> {
                val itemScope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else sameBit)
                } else {
                    dirty = changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1,
                                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val product = items[index] as DigitalProduct
                    composer.startReplaceGroup(375492188)
                    // Both callbacks are new DeferredAction objects on every composition of the
                    // item, each bound to this product; first must be a Function1 and second a
                    // DigitalProductHandler.
                    StringResources.DigitalProductCard(product, DeferredAction(4, first as Function1<*, *>, product),
                            DeferredAction(5, second as DigitalProductHandler, product), composer, 8)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            3 -> {
                val itemScope = scopeArg as LazyGridItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The click callback is cast before the skip check, so a wrong type throws even
                // for skipped cells.
                val onProductClick = first as Function1<*, *>
                var dirty: Int
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else sameBit)
                } else {
                    dirty = changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(699646206, dirty, -1,
                                "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:461)")
                    }
                    val product = items[index] as ShopProduct
                    composer.startReplaceGroup(1747626195)
                    composer.startReplaceGroup(1718945452)
                    // This uses the same remember pattern as kind 1, keyed on onProductClick and
                    // the product. The second callback, built from second as a Context, is not
                    // remembered and is recreated on each composition.
                    val invalid = composer.changed(onProductClick) or composer.changed(product)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = DeferredAction(6, onProductClick, product)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceGroup()
                    StringResources.ShopProductCard(product, onClick, DeferredAction(7, second as Context, product),
                            composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            4 -> {
                val itemScope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                if ((changed and 0xe) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (!composer.changed(index)) 16 else changedBit)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1091073711, dirty, -1,
                                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)")
                    }
                    val suggestion = items[index] as Suggestion
                    composer.startReplaceGroup(960418676)
                    // Each entry starts its enter animation 60 ms after the previous one.
                    val delay = index * 60
                    // Both expressions joined by plus receive the same delay, so for any index
                    // they share one start time.
                    androidx.compose.animation.a_2.c(true, null,
                            x0.s_2.c(y0.d_2.s(250, delay, null, 4), 2)
                                    .plus(x0.s_2.g(y0.d_2.s(250, delay, null, 4), SlideOffset.instance)), null, null,
                            composableLambda(composer, -340017738, true,
                                    ScreenLambda(suggestion, first as ChatViewModel, second as Function1<*, *>, 12)),
                            composer, 1572912, 26)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                val itemScope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else sameBit)
                } else {
                    dirty = changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1,
                                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val model = items[index] as VehicleModel
                    composer.startReplaceGroup(-614702020)
                    // first is a State read during composition, so a change of the selected id
                    // recomposes this item; selected is true only when its value equals model.id.
                    val selected = model.id == ((first as State<*>).value as String?)
                    // onSelect is a new DeferredAction on each composition, bound to the
                    // HomeViewModel and this model. The chip shows the brand, or a fixed
                    // placeholder when the brand is blank or whitespace-only.
                    val onSelect = DeferredAction(10, second as HomeViewModel, model) as () -> Unit
                    (@Composable { AppHelpers.SelectableChip(if (!model.brand.isBlank()) model.brand else "V\u00e9hicule", selected,
                            onSelect) } as (Composer, Int) -> Unit)(composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
