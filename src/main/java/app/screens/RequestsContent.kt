/*
 * Composes one of three admin screen bodies from a State whose value is read during composition,
 * so the block runs again when that state changes. Kind 0 shows a fixed message for an empty list,
 * or else a spaced vertical list driven by a remembered RequestListContent. Kind 1 emits one
 * hand-built row per audit entry: a weighted column holding the date and summary, followed by a
 * colored action label. Any other kind shows VIN input help. The state's value must fit the kind
 * (a List for 0, a List of AuditEntry for 1, a VinDecoderUiState otherwise) or the casts throw
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "SENSELESS_COMPARISON", "UNCHECKED_CAST")

package app.screens

import ads.LayoutGroups
import ads.VinInputComposables
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.node.ComposeUiNode
import app.screens.RequestsLazyListBuilder as RequestListContent
import bi.ContentFunction1
import bi.ContentFunction2
import d1.Arrangement2
import d1.ColumnPolicies
import d1.RowPolicies
import d2.ColorFactory
import d2.ColorPalette
import app.admin.AuditEntry
import f3.StringConcat
import f3.TextWeights
import app.vin.VinDecoderUiState
import app.transition.ListComposables
import app.buffer.ComposeHelpers
import nh.UnitResult
import q2.LayoutMaterializer
import s2.NodeOps
import u1.ActionButton
import u1.TextLabel
import x1.Alignments
import x1.ModifierCompanion

/**
 * Content of the admin request screens; [kind] selects the request list, the audit log rows
 * or the VIN input help.
 */
class RequestsContent(
    val state: State<*>,
    val kind: Int,
) : ContentFunction2 {
    /**
     * The block takes only a composer and a change mask, and returns UnitResult.INSTANCE from
     * every branch.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val kind = this.kind
        val modifier = ModifierCompanion.INSTANCE
        val done = UnitResult.INSTANCE
        val state = this.state
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                // With no parameters of its own, the block can skip only when the mask ANDed with
                // 0xb equals 2. For example, changed = 2 skips if the composer is skipping, while
                // changed = 3, with the force bit set, composes.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((state.value as List<*>).isEmpty()) {
                    composer.startReplaceGroup(-981763371)
                    TextLabel.Label(
                        "Aucune demande pour le moment.",
                        androidx.compose.foundation.layout.b_2.j(modifier, 24),
                        ColorFactory.fromArgb(4284115837L), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 438, 0, 131064,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-981565529)
                    val fillModifier = androidx.compose.foundation.layout.c_2.c
                    val spacing = Arrangement2.spacedBy(10)
                    composer.startReplaceGroup(-862942509)
                    // The list builder is remembered. It is rebuilt only on first composition,
                    // when nothing is stored yet (Composer.Empty), or when the composer reports
                    // that the state itself changed, so VerticalList gets the same content
                    // instance while the state is unchanged.
                    val changed = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = RequestListContent(state, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val listContent = remembered as ContentFunction1
                    composer.endReplaceGroup()
                    ListComposables.VerticalList(
                        fillModifier, null, null, spacing, null, null, false, listContent,
                        composer, 24582, 238,
                    )
                    composer.endReplaceGroup()
                }
                return done
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val zero: Int? = 0
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One row per audit entry, in list order. Nothing in the loop keys groups by
                    // entry, so rows are matched to entries by position when the list changes.
                    for (entry in state.value as List<AuditEntry>) {
                        // Row: column of date and summary, followed by the action label
                        val rowModifier = androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                            0.0f, 0.0f, 0.0f, 8, 7,
                        )
                        val rowArrangement = Arrangement2.start
                        // The row's groups and node stay open while the column and the action
                        // label are emitted. The two LayoutGroups.endLayout calls come after the
                        // column's texts and after the action label.
                        composer.startReplaceableGroup(693286680)
                        val rowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, Alignments.top, composer, 6)
                        composer.startReplaceableGroup(-1323940314)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val nodeFactory = NodeOps.constructor
                        val rowContent = LayoutMaterializer.materializerOf(rowModifier)
                        // Emitting a layout node needs an applier; without one, invalidApplier
                        // throws.
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        // On first insertion a node is created from the factory; on recomposition
                        // the existing node at this slot is reused.
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val rowComposer = composer
                        val setMeasurePolicy = NodeOps.setMeasurePolicy
                        // Updater.set writes the measure policy and the composition locals onto
                        // the node when inserting or when the stored value differs.
                        Updater<ComposeUiNode>(rowComposer).set(rowPolicy, setMeasurePolicy)
                        val setLocals = NodeOps.setCompositionLocalMap
                        Updater<ComposeUiNode>(rowComposer).set(rowLocals, setLocals)
                        val setKeyHash = NodeOps.setCompositeKeyHash
                        // The compound key hash is written only on insertion or when it differs
                        // from the remembered one.
                        if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
                            ComposeHelpers.applyCompositeKeyHash(rowKeyHash, rowComposer, rowKeyHash, setKeyHash)
                        }
                        ComposeHelpers.startContent(composer, rowContent, composer, zero, 2058660585)
                        if (!(1.0f > 0.0)) {
                            val message = StringConcat.concat("invalid weight ", 1.0f, "; must be greater than zero")
                            throw IllegalArgumentException(message.toString())
                        }
                        // Weight 1 with fill true lets the column take the row width that is left
                        // after the unweighted action label.
                        val weightModifier = LayoutWeightElement(
                            if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f,
                            true,
                        )
                        composer.startReplaceableGroup(-483455358)
                        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement2.top, Alignments.start, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        val columnKeyHash = composer.compoundKeyHash
                        val columnLocals = composer.currentCompositionLocalMap
                        val columnContent = LayoutMaterializer.materializerOf(weightModifier)
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        // ComposeHelpers.initNode receives the column's policy and locals together
                        // with the row's setters. The composer it returns is the one checked for
                        // the key hash.
                        val columnComposer = ComposeHelpers.initNode(composer, columnPolicy, setMeasurePolicy, columnLocals, setLocals)
                        if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                            ComposeHelpers.applyCompositeKeyHash(columnKeyHash, columnComposer, columnKeyHash, setKeyHash)
                        }
                        ComposeHelpers.startContent(composer, columnContent, composer, zero, 2058660585)
                        val timestamp = entry.timestamp
                        // A null timestamp shows an em dash; otherwise the result of toDate() is
                        // shown through toString.
                        val date: Any = timestamp?.toDate() ?: "\u2014"
                        TextLabel.Label(
                            date.toString(), null, ColorPalette.primary, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
                            0, ActionButton.typography(composer, 0).bodySmall, composer, 384, 0, 65530,
                        )
                        // For adminEmail x, collection c and docId d, the summary reads "x | c/d".
                        val summary = "${entry.adminEmail} | ${entry.collection}/${entry.docId}"
                        // actionColor starts as the secondary color for the summary and is only
                        // reassigned afterwards for the action label, so this order keeps the
                        // summary secondary.
                        var actionColor = ColorPalette.secondary
                        TextLabel.Label(
                            summary, null, actionColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                            ActionButton.typography(composer, 0).bodySmall, composer, 384, 0, 65530,
                        )
                        LayoutGroups.endLayout(composer)
                        val action = entry.action
                        // Five known action codes get their own colors; any other action keeps the
                        // secondary color.
                        when (action) {
                            "CERTIFY_PARTNER" -> actionColor = ColorFactory.fromArgb(4294956367L)
                            "RECHARGE_QUOTA" -> actionColor = ColorFactory.fromArgb(4281236786L)
                            "CONFIRM_PAYMENT" -> actionColor = ColorFactory.fromArgb(4293880832L)
                            "UPDATE_CONFIG" -> actionColor = ColorFactory.fromArgb(4279858898L)
                            "TOGGLE_PARTNER" -> actionColor = ColorFactory.fromArgb(4287669422L)
                            else -> {}
                        }
                        // The action label uses the emphasized weight and is emitted after the
                        // first endLayout.
                        TextLabel.Label(
                            action, null, actionColor, 0L, null, TextWeights.emphasized, null, 0L, null, 0L, 0, false, 0, 0,
                            ActionButton.typography(composer, 0).bodySmall, composer, 196608, 0, 65498,
                        )
                        LayoutGroups.endLayout(composer)
                    }
                }
                return done
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Any kind other than 0 and 1 reads state.value twice as a VinDecoderUiState
                    // and passes its vinInput and result to VinInputHelp.
                    VinInputComposables.VinInputHelp(
                        (state.value as VinDecoderUiState).vinInput,
                        (state.value as VinDecoderUiState).result,
                        null, composer, 64, 12,
                    )
                }
                return done
            }
        }
    }
}
