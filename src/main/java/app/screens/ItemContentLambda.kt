/*
 * Renders a single element of a lazy list or grid, and the kind fixed at construction picks one of
 * six branches. Each branch unpacks the untyped four-argument invoke into scope, index, composer
 * and change mask, and folds scope and index changes into a dirty mask. It then either skips the
 * item, or casts items[index] to its branch's type and calls one composable for it inside a
 * replace group, with optional trace events around it. Kinds 2 and 4 expect a GridItemScope and
 * the others a ListItemScope, so an instance must be paired with a matching container and element
 * list.
 */
package app.screens

import app.ui.ComposeContent3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.delegate.ScreenComposables
import bi.ContentFunction4
import com.nordedex.congo.data.model.ServiceRequestModel
import e1.ListItemScope
import app.catalog.ui.EmptyAction
import app.util.AppUtils
import f1.GridItemScope
import app.vehicle2.FeatureItems
import app.vehicle2.FeaturePreviewItem
import kotlin.jvm.internal.Lambda
import app.dtc.Mode06TestResult
import app.garage.GarageCardItem
import nh.UnitResult
import u1.ActionButton
import u1.RadioItem
import x1.ModifierCompanion
import app.repository.DisputeListItem
import app.ui5.DiagnosticUiHelpers

/**
 * Item content for lazy lists and grids; [kind] selects which element type of [items] is rendered.
 */
class ItemContentLambda(
    val items: List<*>,
    val kind: Int,
) : Lambda<Any?>(4), ContentFunction4 {
    /**
     * Called once per item with scope, index, composer and change mask. Every branch returns
     * UnitResult.INSTANCE, and an argument of the wrong type makes that branch's cast throw
     * ClassCastException.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Kinds 0 to 4 have their own branches; any other value, negative ones included, takes the
        // final Mode06TestResult branch.
        when (kind) {
            0 -> {
                // The scope is read only for change detection below; nothing else in the branch
                // uses it.
                val scope = scopeArg as ListItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                // When the caller left the scope bits (0xe) at zero, it did not know whether scope
                // changed, so the composer is asked. A result of 4 marks changed and 2 marks
                // unchanged, OR'd into the caller's bits; otherwise the caller's bits stand.
                if ((changed and 0xe) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                // Same for the index bits (0x70): 32 means the index changed, 16 that it stayed
                // the same.
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Skips only when scope and index are unchanged and the caller set 128 in the next
                // slot, with bits 0, 3, 6 and 9 clear. With changed = 128 the two checks add 2 and
                // 16, so dirty = 146 and a skipping composer jumps to the group end. With changed
                // = 0, dirty is 18, the test fails and the item composes.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace calls run only while a trace is being recorded, and the end call sits
                    // under the same check so start and end stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -632812321, dirty, -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
                        )
                    }
                    // An index outside items throws IndexOutOfBoundsException, and an element of
                    // another type throws ClassCastException.
                    val model = items[index] as ServiceRequestModel
                    // The replace group wraps only the item composable and must close at the
                    // matching endReplaceGroup on the same path; each branch uses its own fixed
                    // key.
                    composer.startReplaceGroup(845332901)
                    DiagnosticUiHelpers.ServiceStatusBadge(model, composer, 8)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitResult.INSTANCE
            }
            1 -> {
                val scope = scopeArg as ListItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                if ((changed and 0xe) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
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
                        traceEventStart(
                            -632812321, dirty, -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
                        )
                    }
                    // Kind 1 treats each element as a String and shows it as a radio option.
                    val text = items[index] as String
                    composer.startReplaceGroup(-733139852)
                    // The text is captured in a ComposableTextLambda and wrapped as a tracked
                    // composable lambda under a fixed key, so RadioItem.Render can call it as slot
                    // content.
                    val lambda = composableLambda(
                        composer, -482527567, true,
                        ComposableTextLambda(text, 6),
                    )
                    // RadioItem.Render gets the EmptyAction instance as its first argument and the
                    // text lambda as its second; the other arguments are passed as null or false.
                    RadioItem.Render(
                        EmptyAction.INSTANCE, lambda, null, false, null, null, null, null, null,
                        composer, 54, 0, 2044,
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitResult.INSTANCE
            }
            2 -> {
                // Kind 2 is a grid branch: the scope is cast to GridItemScope, and its trace label
                // and key differ from those of the list branches.
                val scope = scopeArg as GridItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                if ((changed and 0xe) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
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
                        traceEventStart(
                            699646206, dirty, -1,
                            "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:461)",
                        )
                    }
                    val feature = items[index] as FeaturePreviewItem
                    composer.startReplaceGroup(-1155268298)
                    FeatureItems.FeatureItem(feature, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitResult.INSTANCE
            }
            3 -> {
                val scope = scopeArg as ListItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                if ((changed and 0xe) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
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
                        traceEventStart(
                            -632812321, dirty, -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
                        )
                    }
                    // Kind 3 shows each DisputeListItem as an ItemCard whose body is a
                    // ComposeContent3 capturing the dispute. A new ComposeContent3 is allocated
                    // each time this item composes, and composableLambda takes it under the same
                    // key.
                    val dispute = items[index] as DisputeListItem
                    composer.startReplaceGroup(-1468753456)
                    ActionButton.ItemCard(
                        androidx.compose.foundation.layout.b_2.l(ModifierCompanion.INSTANCE, 0.0f, 4, 1),
                        null, null, null, null,
                        composableLambda(composer, -496571800, true, ComposeContent3(dispute, 11)),
                        composer, 196614, 30,
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitResult.INSTANCE
            }
            4 -> {
                val scope = scopeArg as GridItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                if ((changed and 0xe) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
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
                        traceEventStart(
                            699646206, dirty, -1,
                            "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:461)",
                        )
                    }
                    // Kind 4 is the second grid branch. The title, subtitle, icon, accent color,
                    // badge and onClick of each GarageCardItem are passed to
                    // ScreenComposables.InfoCard as separate arguments.
                    val card = items[index] as GarageCardItem
                    composer.startReplaceGroup(942607646)
                    ScreenComposables.InfoCard(
                        card.title, card.subtitle, card.icon, card.accentColor, card.badge, card.onClick,
                        composer, 0,
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitResult.INSTANCE
            }
            else -> {
                // Fallback for every kind other than 0 to 4: list items are cast to
                // Mode06TestResult and shown with AppUtils.showContent.
                val scope = scopeArg as ListItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                if ((changed and 0xe) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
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
                        traceEventStart(
                            -632812321, dirty, -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
                        )
                    }
                    val result = items[index] as Mode06TestResult
                    composer.startReplaceGroup(658171316)
                    AppUtils.showContent(result, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitResult.INSTANCE
            }
        }
    }
}
