/*
 * Draws one lazy-list card by calling the Composer directly, picking one of two layouts from kind.
 * Both layouts wrap a spaced Column in a Box whose modifier carries a gradient brush and a rounded
 * shape. For kind 0, the Column holds a Row of title texts and a services button, followed by a
 * vehicle view. Other kinds show a single heading above the vehicle view. Every layout node
 * follows the same order: open its groups, build the measure policy, check the applier, create or
 * reuse the node, set policy, locals and key hash, run the content, then close everything in
 * reverse. Click callbacks are remembered per call site and rebuilt only when onAction changes,
 * and the Suppress annotation lets the file reach internal runtime declarations such as
 * invalidApplier.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.screens

import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

import com.nordedex.congo.R
import com.nordedex.congo.data.model.VehicleModel

import app.collections.ListFactory
import app.buffer.ComposeHelpers
import app.font.FontWeights
import app.functions.ActionHandler
import app.functions.ClickAction
import app.functions.ComposableFunction3
import app.geometry.Offsets
import app.graphics.AppColors
import app.graphics.Foreground
import app.graphics.withAlpha
import app.graphics.ColorFactory
import app.graphics.LinearGradientBrush
import app.layout.Arrangements
import app.layout.BoxLayoutFactory
import app.layout.BoxPolicy
import app.layout.RowMeasurePolicy
import app.lazy.ItemScope
import app.material.ActionButton
import app.material.TextLabel
import app.measure.ComposableLambdaHelper
import app.node.ComposeNodeConstants
import app.resources.StringResources
import app.shape.CornerShapes
import app.ui.Alignments
import app.ui.EmptyModifier
import app.units.TextUnits
import app.work2.IconCache

/**
 * Lazy list item showing either the services card (kind 0) or the garage card.
 */
class GarageItemContent(
    val kind: Int,
    val onAction: ActionHandler,
    val vehicle: VehicleModel,
) : ComposableFunction3<ItemScope, Composer, Int, Unit> {
    /**
     * Runs on each composition of the item and receives the item scope, the composer and an int of
     * change flags; the whole body runs only when the skip test below fails.
     */
    override fun invoke(
        scope: ItemScope,
        composer: Composer,
        rawValue: Int,
    ) {
        // The mask 81 keeps bits 0, 4 and 6 of rawValue, and skipping needs exactly bit 4 among
        // them. For example, 16 and 81 gives 16, which skips when the composer allows it, while 17
        // and 81 gives 17, which recomposes. A skipped pass never looks at kind and touches no
        // node.
        when {
            // Nothing changed since the last composition: skip this group.
            (rawValue and 81) == 16 && composer.skipping -> composer.skipToGroupEnd()
            // Kind 0 nests Box, Column, Row and an inner title Column. The Row holds the two texts
            // and then the services button, and the vehicle view follows the Row inside the outer
            // Column. Every other kind, negatives included, goes to the else branch.
            kind == 0 -> {
                val emptyModifier = EmptyModifier
                val cardModifier = c_2.e(emptyModifier, 1.0f)
                // A two-stop linear gradient running from Offsets.Zero to Offsets.Infinity; it is
                // built anew on every composition that reaches this branch.
                val brush =
                    LinearGradientBrush(
                        ListFactory.listOf(
                            arrayOf<AppColors>(
                                AppColors(ColorFactory.fromLong(0xFF0D2137)),
                                AppColors(ColorFactory.fromLong(0xFF1A3C6E)),
                            ),
                        ),
                        Offsets.Zero,
                        Offsets.Infinity,
                    )
                // cardModifier, the brush, a 24 by 24 rounded shape and 4 go to a_2.a, and that
                // result goes to b_2.k with 20 and 20. The else branch passes 20 and 24 here,
                // which is the only difference between the two card modifiers.
                val boxModifier =
                    b_2.k(
                        a_2.a(cardModifier, brush, CornerShapes.rounded(24f, 24f), 4),
                        20f,
                        20f,
                    )
                // Each layout node opens an outer group and then an inner group keyed -1323940314.
                // The outer key is the same for every Box, for every Column and for the Row. Both
                // groups must be closed in reverse order, or the slot table would misalign on the
                // next recomposition.
                composer.startReplaceableGroup(733328855)
                val boxPolicy = BoxPolicy.rememberBoxPolicy(Alignments.TopStart, false, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                // The compound key hash and composition locals are read before the node is
                // created, so they describe this position in the tree.
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val factory = ComposeNodeConstants.NodeFactory
                val boxContent = ComposableLambdaHelper.materializerOf(boxModifier)
                // Without an applier there is nothing to emit nodes into, so invalidApplier is
                // reported before startReusableNode.
                if (!((composer.applier != null))) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // On first composition a new node comes from the shared factory; on recomposition
                // the node already at this slot is reused instead.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val boxUpdater = composer
                // Policy and locals are written through Updater here; the later nodes write the
                // same two properties through ComposeHelpers.setNodeProps.
                Updater<s2.k>(boxUpdater).set(boxPolicy, ComposeNodeConstants.SetMeasurePolicy)
                Updater<s2.k>(boxUpdater).set(boxLocals, ComposeNodeConstants.SetCompositionLocalMap)
                // The key-hash setter taken here is reused for the Column, the Row and the title
                // Column below.
                val block =
                    ComposeNodeConstants.SetCompositeKeyHash
                // The key hash is written only when the node is new or the stored value differs,
                // so an unchanged hash on recomposition causes no write.
                if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                    ComposeHelpers.updateKeyed(boxKeyHash, boxUpdater, boxKeyHash, block)
                }
                // Runs the Box content built from boxModifier. The group keyed 2058660585 handed
                // over here is the one closed by the first end call of the final block of four.
                ComposeHelpers.invokeContent(composer, boxContent, composer, 0, 2058660585)
                // Outer Column spacing of 10, against 12 in the else branch.
                val columnSpacing = Arrangements.spaced(10)
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = BoxLayoutFactory.columnPolicy(columnSpacing, Alignments.ColumnHorizontal, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnContent = ComposableLambdaHelper.materializerOf(emptyModifier)
                if (!((composer.applier != null))) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val columnUpdater = ComposeHelpers.setNodeProps(
                    composer, columnPolicy, ComposeNodeConstants.SetMeasurePolicy, columnLocals,
                    ComposeNodeConstants.SetCompositionLocalMap,
                )
                if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                    ComposeHelpers.updateKeyed(
                        columnKeyHash,
                        columnUpdater,
                        columnKeyHash,
                        block,
                    )
                }
                ComposeHelpers.invokeContent(composer, columnContent, composer, 0, 2058660585)
                // The Row uses the default horizontal arrangement and the vertical row alignment;
                // its content is built from rowModifier, not from the empty modifier.
                val rowModifier = c_2.e(emptyModifier, 1.0f)
                val rowArrangement = Arrangements.horizontalDefault
                val rowAlignment = Alignments.RowVertical
                composer.startReplaceableGroup(693286680)
                val rowPolicy = RowMeasurePolicy.rowPolicy(
                    rowArrangement, rowAlignment,
                    composer, 54,
                )
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowContent = ComposableLambdaHelper.materializerOf(rowModifier)
                if (!((composer.applier != null))) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val rowUpdater = ComposeHelpers.setNodeProps(
                    composer, rowPolicy, ComposeNodeConstants.SetMeasurePolicy, rowLocals,
                    ComposeNodeConstants.SetCompositionLocalMap,
                )
                if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                    ComposeHelpers.updateKeyed(
                        rowKeyHash,
                        rowUpdater,
                        rowKeyHash,
                        block,
                    )
                }
                ComposeHelpers.invokeContent(composer, rowContent, composer, 0, 2058660585)
                // An inner Column with default vertical arrangement stacks the title over the
                // subtitle as the first child of the Row.
                composer.startReplaceableGroup(-483455358)
                val titlePolicy = BoxLayoutFactory.columnPolicy(
                    Arrangements.verticalDefault, Alignments.ColumnHorizontal,
                    composer, 0,
                )
                composer.startReplaceableGroup(-1323940314)
                val titleKeyHash = composer.compoundKeyHash
                val titleLocals = composer.currentCompositionLocalMap
                val titleContent = ComposableLambdaHelper.materializerOf(emptyModifier)
                if (!((composer.applier != null))) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val titleUpdater = ComposeHelpers.setNodeProps(
                    composer, titlePolicy, ComposeNodeConstants.SetMeasurePolicy,
                    titleLocals, ComposeNodeConstants.SetCompositionLocalMap,
                )
                if (titleUpdater.inserting || titleUpdater.rememberedValue() != titleKeyHash) {
                    ComposeHelpers.updateKeyed(
                        titleKeyHash,
                        titleUpdater,
                        titleKeyHash,
                        block,
                    )
                }
                ComposeHelpers.invokeContent(composer, titleContent, composer, 0, 2058660585)
                // The title comes from a string resource at 20 sp in the heading weight. The
                // subtitle below uses the same foreground colour at 0.85 alpha and 12 sp.
                val title = StringResources.stringResource(R.string.services_title, 0, composer)
                val textColor = AppColors.Foreground
                TextLabel.show(
                    title, null, textColor, TextUnits.sp(20), null, FontWeights.Heading, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 200064, 0, 131026,
                )
                TextLabel.show(
                    StringResources.stringResource(R.string.services_subtitle, 0, composer), null,
                    AppColors.withAlpha(0.85f, textColor), TextUnits.sp(12), null, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 3456, 0, 131058,
                )
                // Closes the title Column with the content group, the node, then the inner and
                // outer groups, reversing the order in which they were opened.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The services click is remembered in its own replace group. A NavigationCallback
                // built from 0 and the handler is stored in the slot and reused until
                // composer.changed reports a different onAction or the slot still holds
                // Composer.Empty on first composition.
                composer.startReplaceGroup(-1853345324)
                // onAction is cast once to a one-argument function and reused for the vehicle
                // callback further down.
                val handler = onAction as (Any?) -> Unit
                val handlerChanged = composer.changed(handler)
                var servicesClick = composer.rememberedValue()
                if (handlerChanged || servicesClick === Composer.Empty) {
                    servicesClick = NavigationCallback(0, handler)
                    composer.updateRememberedValue(servicesClick)
                }
                val onServicesClick = servicesClick as ClickAction
                composer.endReplaceGroup()
                // The button receives the remembered click and a content lambda taken from
                // GarageCardSingletons; only the click differs between compositions.
                ActionButton.show(
                    onServicesClick, null, false, null, null, null, null, GarageCardSingletons.buttonContent,
                    composer, 805306368, 510,
                )
                // Closing the Row here places the vehicle view below in the outer Column, after
                // the Row.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The second callback gets its own replace group and its own changed call, since
                // each changed call records into its own slot. Its NavigationCallback is built
                // from 1 instead of 0.
                composer.startReplaceGroup(494486026)
                val handlerChangedAgain = composer.changed(handler)
                var vehicleClick = composer.rememberedValue()
                if (handlerChangedAgain || vehicleClick === Composer.Empty) {
                    vehicleClick = NavigationCallback(1, handler)
                    composer.updateRememberedValue(vehicleClick)
                }
                val onVehicleClick = vehicleClick as ClickAction
                composer.endReplaceGroup()
                val vehicleModifier = c_2.e(emptyModifier, 1.0f)
                // The vehicle model, the remembered click and the modifier from c_2.e are passed
                // to IconCache.show.
                IconCache.show(vehicle, onVehicleClick, vehicleModifier, composer, 392)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Closes the outer Column and then the Box, ending the kind 0 card.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            else -> {
                val emptyModifier = EmptyModifier
                val cardModifier = c_2.e(emptyModifier, 1.0f)
                val brush =
                    LinearGradientBrush(
                        ListFactory.listOf(
                            arrayOf<AppColors>(
                                AppColors(ColorFactory.fromLong(0xFF0D2137)),
                                AppColors(ColorFactory.fromLong(0xFF1A3C6E)),
                            ),
                        ),
                        Offsets.Zero,
                        Offsets.Infinity,
                    )
                // Same brush, shape and 4 as kind 0, but the second value passed to b_2.k is 24
                // instead of 20.
                val garageCardModifier = b_2.k(
                    a_2.a(cardModifier, brush, CornerShapes.rounded(24f, 24f), 4),
                    20f, 24f,
                )
                // The Box setup repeats the kind 0 sequence step for step, with the same group
                // keys, applier check, node reuse and key-hash write.
                composer.startReplaceableGroup(733328855)
                val boxPolicy = BoxPolicy.rememberBoxPolicy(Alignments.TopStart, false, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val factory = ComposeNodeConstants.NodeFactory
                val boxContent = ComposableLambdaHelper.materializerOf(garageCardModifier)
                if (!((composer.applier != null))) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val boxUpdater = composer
                Updater<s2.k>(boxUpdater).set(boxPolicy, ComposeNodeConstants.SetMeasurePolicy)
                Updater<s2.k>(boxUpdater).set(boxLocals, ComposeNodeConstants.SetCompositionLocalMap)
                val block =
                    ComposeNodeConstants.SetCompositeKeyHash
                if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                    ComposeHelpers.updateKeyed(boxKeyHash, boxUpdater, boxKeyHash, block)
                }
                ComposeHelpers.invokeContent(composer, boxContent, composer, 0, 2058660585)
                // Outer Column spacing of 12 for the garage card.
                val columnSpacing = Arrangements.spaced(12)
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = BoxLayoutFactory.columnPolicy(columnSpacing, Alignments.ColumnHorizontal, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnContent = ComposableLambdaHelper.materializerOf(emptyModifier)
                if (!((composer.applier != null))) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val columnUpdater = ComposeHelpers.setNodeProps(
                    composer, columnPolicy, ComposeNodeConstants.SetMeasurePolicy, columnLocals,
                    ComposeNodeConstants.SetCompositionLocalMap,
                )
                if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                    ComposeHelpers.updateKeyed(
                        columnKeyHash,
                        columnUpdater,
                        columnKeyHash,
                        block,
                    )
                }
                ComposeHelpers.invokeContent(composer, columnContent, composer, 0, 2058660585)
                // The heading is a fixed literal at 22 sp in the heading weight and, unlike the
                // kind 0 title, is not read from resources.
                TextLabel.show(
                    "Mon Garage", null, AppColors.Foreground, TextUnits.sp(22), null, FontWeights.Heading, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026,
                )
                // This branch has only one callback, built from 11 and kept under the replace key
                // -1216544277, so its remembered slot is separate from both kind 0 callbacks.
                composer.startReplaceGroup(-1216544277)
                val handler = onAction as (Any?) -> Unit
                val handlerChanged = composer.changed(handler)
                var garageClick = composer.rememberedValue()
                if (handlerChanged || garageClick === Composer.Empty) {
                    garageClick = NavigationCallback(11, handler)
                    composer.updateRememberedValue(garageClick)
                }
                val onGarageClick = garageClick as ClickAction
                composer.endReplaceGroup()
                val vehicleModifier = c_2.e(emptyModifier, 1.0f)
                // The vehicle view sits directly under the heading in the outer Column, with no
                // Row in between.
                IconCache.show(vehicle, onGarageClick, vehicleModifier, composer, 392)
                // Closes the Column with its content group, node and two groups, then does the
                // same for the Box, leaving every group opened in this branch balanced.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }
}
