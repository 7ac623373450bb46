/*
 * Implements a three-argument composable lambda whose output depends on `kind`, and `kind` is
 * fixed by the constructor used. The (label, message, context) constructor selects 0 and the
 * (context, label, message) constructor selects 1. `invoke` receives a scope object, the
 * `Composer` and the changed-flag int, and skips when those flags and the composer allow it.
 * Otherwise kind 0 emits a hand-built row holding a weighted text column, followed by an
 * `ExternalLinkAction` built from `context`. Kind 1 emits a card through
 * `AssessmentComposables.showCard` whose action is a `UiAction` carrying the same three stored
 * values. Kind 0 needs `context`, `label` and `message` to be non-null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui4

import app.screens.ExternalLinkAction
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import app.buying.ui.AssessmentComposables
import app.ui.UiAction
import ads.ComposeScopes
import outlined.ComposeOutlines
import screens.ScreenComposables
import theme.ColorPalette
import ui.AppUtils

class ContactCardLambda private constructor(
    private val kind: Int,
    private val context: Context?,
    private val label: String?,
    private val message: String?,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Public entry point for the card variant (kind 1). The stored values are passed on unchanged,
     * so nulls are allowed here.
     */
    constructor(context: Context?, label: String?, message: String?) : this(1, context, label, message)

    /**
     * Casts each argument to the type its branch expects, so a wrong argument type throws
     * `ClassCastException` before anything is emitted.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any {
        when (kind) {
            0 -> {
                o1 as d1.v_2
                val composer = o2 as Composer
                val changedFlags = (o3 as Number).toInt()
                val zero: Int = 0
                // Skips only when the masked flags equal 16 and the composer reports it may skip.
                // For example, 0x10 or 0x12 masked with 0x51 give 16 and skip, while 0x11 gives 17
                // and recomposes.
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val f1 = 14f
                    val baseModifier = x1.l_2.a
                    val rowModifier = androidx.compose.foundation.layout.b_2.j(baseModifier, f1)
                    val verticalAlignment = x1.b_2.x

                    // Row
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = d1.e1_2.a(d1.i_2.a, verticalAlignment, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val nodeConstructor = s2.j.b
                    val rowMaterializer = q2.y0_2.h(rowModifier)
                    // Fails fast through Compose's `invalidApplier` when there is no applier to
                    // attach the row's layout node to.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new layout node is created from the node constructor;
                    // on recomposition the node already in the slot table is reused instead.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = Updater<s2.k>(composer)
                    val setMeasurePolicy = s2.j.f
                    // `Updater.set` runs the setter only while inserting or when the value differs
                    // from last time, so measure policy and locals are not reapplied on every
                    // recomposition.
                    rowUpdater.set(rowPolicy, setMeasurePolicy)
                    val setLocals = s2.j.e
                    rowUpdater.set(rowLocalMap, setLocals)
                    val setKeyHash = s2.j.g
                    // The composite key hash is written when the node is new or when the
                    // remembered hash differs from the current one, keeping the node's hash in
                    // step with its position.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposeOutlines.invokeMaterializer(composer, rowMaterializer, composer, zero, 2058660585)
                    u1.ea_2.b(
                        "\u26a1", null, 0L, b0.d_2.B(24), null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3078, 0, 131062,
                    )
                    AppUtils.spacer(androidx.compose.foundation.layout.c_2.p(baseModifier, 12f), composer, 6)

                    // Weighted column
                    val weight = 1.0f
                    // A weight must be greater than zero or an `IllegalArgumentException` is
                    // thrown. The literal 1.0 passes.
                    if (!(1.0f > 0.0)) {
                        val error = f3.a_2.i("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(error.toString())
                    }
                    // Weights above `Float.MAX_VALUE` are clamped to it, so a weight of 1.0 is
                    // passed through unchanged.
                    val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterializer = q2.y0_2.h(weightElement)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // Here the column node is updated through `ComposeOutlines.updateNode`, and
                    // the composer it returns is used for the key-hash check that follows.
                    val columnComposer =
                        ComposeOutlines.updateNode(composer, columnPolicy, setMeasurePolicy, columnLocalMap, setLocals)
                    if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(columnKeyHash, columnComposer, columnKeyHash, setKeyHash)
                    }
                    ComposeOutlines.invokeMaterializer(composer, columnMaterializer, composer, zero, 2058660585)
                    val titleWeight = f3.v_2.p
                    val titleSize = b0.d_2.B(14)
                    val titleColor = d2.c0_2.c(4282532418L)
                    u1.ea_2.b(
                        label!!, null, titleColor, titleSize, null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 200064, 0, 131026,
                    )
                    val messageSize = b0.d_2.B(12)
                    val messageColor = d2.c0_2.c(4284572001L)
                    u1.ea_2.b(
                        message!!, null, messageColor, messageSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 131058,
                    )
                    // Closes, innermost first, one group, the column node, and then the groups
                    // keyed -1323940314 and -483455358. The row's node and groups are still open
                    // afterwards.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // `context!!` throws when `context` is null, so kind 0 fails here if no
                    // `Context` was supplied.
                    val openAction = ExternalLinkAction(
                        context!!,
                        6,
                    )
                    u1.g2_2.n(
                        openAction,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ActivityRetainedComponent2.content,
                        composer,
                        805306368,
                        510,
                    )
                    // Reached with the row's node and groups still open, right after the action
                    // call.
                    ComposeScopes.endGroups(composer)
                }
                return Unit
            }
            else -> {
                o1 as e1.b_2
                val composer = o2 as Composer
                val changedFlags = (o3 as Number).toInt()
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike kind 0, this branch applies no `!!` checks: `context`, `label` and
                    // `message` go into `UiAction` as they are, together with the constant 17.
                    AssessmentComposables.showCard(
                        ScreenComposables.supportIcon(),
                        ColorPalette.contactAccent,
                        "\u00c9crire au support",
                        "info@helpdesk.example \u00b7 copie agent@support.example",
                        UiAction(
                            context,
                            label,
                            message,
                            17,
                        ),
                        composer,
                        432,
                    )
                }
                return Unit
            }
        }
    }

    /**
     * Same three values as the public constructor but in a different order. The parameter order
     * alone decides that kind 0 is built.
     */
    constructor(label: String?, message: String?, context: Context?) : this(0, context, label, message)
}
