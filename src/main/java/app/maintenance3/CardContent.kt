/*
 * Draws one card body for a QualityInterval inside a Compose column scope: a full-width column
 * holding a padded row, followed by an optional footer bar. The row puts the metric's label and
 * tip in a weighted left column, and its kilometre value with a "km" unit in a right column
 * aligned to the end. The class is passed to its caller as a three-argument function and emits
 * layout nodes by hand through the Composer, so every group or node it starts must be ended in
 * reverse order. The value text and the footer bar both use valueColor, so they always match.
 */
package app.maintenance3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ads.ComposeScopes
import app.data.dao.QualityInterval
import app.buffer.ComposeHelpers
import theme.ColorPalette
import ui.AppUtils

/**
 * Holds the footer flag, the accent color and the metric, and never changes them, so each invoke
 * on the same instance emits the same content.
 */
class CardContent(
    val hasFooter: Boolean,
    val valueColor: Color,
    val metric: QualityInterval
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * The scope argument is never read; all nodes are emitted through composer, and intValue
     * carries the caller's change bits.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, intValue: Int) {
        // The body is skipped only when the composer is skipping and the bits of intValue masked
        // by 81 equal 16; in that case the else branch keeps the previous output, and in every
        // other case the content is emitted again.
        if ((intValue and 81) != 16 || !composer.skipping) {
            val fillModifier = Modifier.fillMaxWidth(1.0f)

            composer.startReplaceableGroup(-483455358)
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start
            // The outer column stacks its children from the top, aligned to the start, across the
            // full card width, and its measure policy is shared below by the left column.
            val columnMeasurePolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)

            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap

            val constructor = ComposeUiNode.Constructor
            val modifierMaterialized = modifierMaterializerOf(fillModifier)

            // A missing applier means no tree can receive nodes, so invalidApplier is called
            // before any node is created.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }

            composer.startReusableNode()

            // The first composition creates a new layout node from the constructor, while later
            // recompositions reuse the node already in the slot table, so state tied to the node
            // survives.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }

            val updater = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater, columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)

            // The composite key hash is written only on insertion or when it differs from the
            // remembered one, which avoids redundant node updates on each recomposition.
            if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }

            ComposeHelpers.materializeAndStartGroup(composer, modifierMaterialized, composer, 0, 2058660585)

            // The row gets 12.dp of padding on all sides, which keeps the text clear of the card
            // edges.
            val innerColumnModifier = Modifier.fillMaxWidth(1.0f).padding(12.dp)
            val rowArrangement = Arrangement.f
            composer.startReplaceableGroup(693286680)
            // Row children are top-aligned, so a two-line left column and a two-line right column
            // start at the same height.
            val rowMeasurePolicy = rowMeasurePolicy(rowArrangement, Alignment.Top, composer, 6)

            composer.startReplaceableGroup(-1323940314)
            val hashCode = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentLocalMap = composer.currentCompositionLocalMap
            val modifierMaterialized2 = modifierMaterializerOf(innerColumnModifier)

            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }

            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }

            val updater2 = ComposeHelpers.setMeasurePolicyAndLocals(composer, rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy, currentLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            if (updater2.inserting || updater2.rememberedValue() != hashCode) {
                ComposeHelpers.updateCompositeKeyHash(hashCode, updater2, hashCode, ComposeUiNode.SetCompositeKeyHash)
            }

            ComposeHelpers.materializeAndStartGroup(composer, modifierMaterialized2, composer, 0, 2058660585)

            // Row weight of 1f, validated and capped as RowScope.weight does
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight " + 1.0f + "; must be greater than zero")
            }
            // With fill set to true, the left column takes all the width the right column leaves,
            // so a long label wraps or shrinks instead of pushing the value off the card.
            val rowModifier = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)

            composer.startReplaceableGroup(-483455358)
            val columnMeasurePolicy2 = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)

            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
            val modifierMaterialized3 = modifierMaterializerOf(rowModifier)

            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }

            composer.startReusableNode()

            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }

            val updater3 = ComposeHelpers.setMeasurePolicyAndLocals(composer, columnMeasurePolicy2, ComposeUiNode.SetMeasurePolicy, currentCompositionLocalMap2, ComposeUiNode.SetResolvedCompositionLocals)
            if (updater3.inserting || updater3.rememberedValue() != currentCompositeKeyHash2) {
                ComposeHelpers.updateCompositeKeyHash(currentCompositeKeyHash2, updater3, currentCompositeKeyHash2, ComposeUiNode.SetCompositeKeyHash)
            }

            ComposeHelpers.materializeAndStartGroup(composer, modifierMaterialized3, composer, 0, 2058660585)

            // Label and tip use fixed palette colors; only the value and the footer follow
            // valueColor.
            Text(metric.label, null, ColorPalette.LabelText, 13.sp, null, FontWeight.p, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
            Text(metric.tip, null, ColorPalette.SecondaryText, 11.sp, FontStyle.Italic, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131042)

            // The left column is closed here, before the right column opens, so the two become
            // sibling children of the row.
            ComposeScopes.endLayoutNode(composer)

            composer.startReplaceableGroup(-483455358)
            // End alignment lines up the value and the "km" unit along their right edge, whatever
            // their widths.
            val columnMeasurePolicy3 = columnMeasurePolicy(verticalArrangement, Alignment.End, composer, 48)

            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
            val modifierMaterialized4 = modifierMaterializerOf(Modifier)

            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }

            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }

            val updater4 = ComposeHelpers.setMeasurePolicyAndLocals(composer, columnMeasurePolicy3, ComposeUiNode.SetMeasurePolicy, currentCompositionLocalMap3, ComposeUiNode.SetResolvedCompositionLocals)
            if (updater4.inserting || updater4.rememberedValue() != currentCompositeKeyHash3) {
                ComposeHelpers.updateCompositeKeyHash(currentCompositeKeyHash3, updater4, currentCompositeKeyHash3, ComposeUiNode.SetCompositeKeyHash)
            }

            ComposeHelpers.materializeAndStartGroup(composer, modifierMaterialized4, composer, 0, 2058660585)

            // kmInterval is shown with its plain toString form and no grouping, so an interval of
            // 15000 appears as "15000".
            Text(metric.kmInterval.toString(), null, valueColor, 18.sp, null, FontWeight.x, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
            Text("km", null, ColorPalette.SecondaryText, 9.sp, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)

            // These ends close the right column first and then the row, in reverse order of their
            // starts; removing or reordering one would unbalance the composer's group stack and
            // break later recomposition.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // This group wraps the optional footer, so the slot table stays consistent whether or
            // not hasFooter emits a node.
            composer.startReplaceGroup(-800390480)

            // Thin rounded bar in the value color under the row
            if (hasFooter) {
                // The bar is 3.dp high with 2.dp corners and 12.dp side insets matching the row
                // padding, and its 10.dp bottom padding keeps it off the card edge.
                AppUtils.Spacer(
                    Modifier.fillMaxWidth(1.0f)
                        .padding(horizontal = 12.dp)
                        .padding(bottom = 10.dp)
                        .height(3.dp)
                        .background(valueColor, RoundedCornerShape(2.dp)),
                    composer,
                    0
                )
            }

            // This closes the footer group and leaves the composer balanced for the caller.
            ComposeScopes.endContent(composer)
        } else {
            // Nothing is emitted, and the composer jumps past this group, keeping what the last
            // composition produced.
            composer.skipToGroupEnd()
        }
    }
}
