/*
 * Draws one of several Compose fragments, chosen by the fixed variant, from the two MutableState
 * holders passed in. Variant 0 hands a string and a list to ScreenComposables.ValueList. Variant 1
 * builds a column with a chassis-number hint and an input, and it embeds a nested variant-0
 * instance over the same states. Variants 2 to 4 pass a remembered FlagSetterAction to g2_2.r. Any
 * other value builds a yes/partially/no row, followed by a details field for some answers. Each
 * branch first checks whether Compose may skip it, and each handler is created once and remembered
 * so its identity survives recomposition.
 */
package admin.config

import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.ui4.StateSetterLambda
import ads.ComposeScopes
import components.ScreenComposables
import d1.e1_2
import d1.i0_2
import d1.u_2
import d2.c0_2
import app.profile.StateChangeLambda
import app.buffer.ComposeHelpers
import app.ui.report.ResultComposables
import q2.h0_2
import q2.y0_2
import app.vehicle2.ComposeSnippetsOne
import app.vehicle2.ComposeSnippetsTwo
import app.vehicle2.FlagSetterAction
import theme.AppColors
import u1.ea_2
import u1.g2_2
import u1.g5
import u1.p0_2
import u1.q0_2
import ui.AppUtils

/**
 * Composable content shared by several share-screen parts; [variant] picks which part is drawn.
 */
class ShareContentLambda(
    @JvmField val valueState: MutableState<Any?>,
    @JvmField val extraState: MutableState<Any?>,
    @JvmField val variant: Int,
) : (Composer, Int) -> Unit {

    /**
     * The variant is fixed when the instance is built, so one instance always draws the same
     * branch. The changed argument carries the caller's change bits, which each branch tests
     * before doing any work.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val modifierCompanion = x1.l_2.a
        when (variant) {
            0 -> {
                // With changed = 2, 2 and 0xb gives 2, so a skipping composer keeps the earlier
                // output through skipToGroupEnd. With changed = 3, the result is 3, so the body
                // recomposes and reads both states again.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both casts throw unless valueState holds a String and extraState holds a
                    // List, so whoever creates a variant-0 instance must fill the states with
                    // those types.
                    ScreenComposables.ValueList(
                        valueState.value as String, extraState.value as List<*>, null, composer, 64, 12
                    )
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Group keys must be the same on every composition so the slot table lines up
                    // with the previous pass, which is why this key and the next are fixed
                    // constants.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy: h0_2 = u_2.a(d1.i_2.c, x1.b_2.A, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    // The composite key hash identifies this position in the composition. It is
                    // written into the node further down, but only when it changed.
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val nodeFactory: s2.i_2 = s2.j.b
                    val content: ComposableLambda = y0_2.h(modifierCompanion)
                    // Fails through ComposablesKt.invalidApplier when no applier is attached,
                    // before any node is created or reused.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On the first composition, a fresh node comes from nodeFactory. On later
                    // passes, the node already at this slot is reused with useNode, so it is not
                    // rebuilt.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the composition-local map are written through the
                    // s2.j setters. The Updater applies a setter only on insertion or when the
                    // value differs from the remembered one, so unchanged values are not
                    // re-applied.
                    val nodeComposer: Composer = Updater.`constructor-impl`(composer)
                    Updater.`set-impl`(nodeComposer, measurePolicy, s2.j.f)
                    Updater.`set-impl`(nodeComposer, localMap, s2.j.e)
                    val setKeyHash: s2.h_2 = s2.j.g
                    // The key hash is re-applied only on insertion or when the remembered hash
                    // differs from the current one.
                    if (nodeComposer.inserting || nodeComposer.rememberedValue() != keyHash) {
                        ComposeHelpers.applyKeyHash(keyHash, nodeComposer, keyHash, setKeyHash)
                    }
                    ComposeHelpers.materializeNode(
                        0, content,
                        SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(composer)),
                        composer, 2058660585
                    )
                    val fontSize = b0.d_2.B(13)
                    // The fixed hint asks the user to read the chassis number off the vehicle,
                    // naming the windscreen, a door pillar or the registration card. It uses
                    // AppColors.textMuted and the size computed just above.
                    ea_2.b(
                        "Relevez le num\u00e9ro de ch\u00e2ssis sur le v\u00e9hicule (pare-brise, montant de porte ou carte grise).",
                        null, AppColors.textMuted, fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3462, 0, 131058
                    )
                    AppUtils.VerticalSpace(androidx.compose.foundation.layout.c_2.g(modifierCompanion, 12), composer, 6)
                    // The input shows valueState as a String, which is the same value the nested
                    // variant-0 content reads.
                    val value = valueState.value as String
                    composer.startReplaceGroup(-1519359862)
                    // On first composition the slot holds Composer.Empty, so a FieldUpdateHandler
                    // with code 1 over both states is built and stored. Later passes get the same
                    // instance back, so the handler given to g5.a keeps its identity and does not
                    // by itself make the callee recompose.
                    var rememberedChange = composer.rememberedValue()
                    if (rememberedChange === Composer.Empty) {
                        rememberedChange = FieldUpdateHandler(valueState, extraState, 1)
                        composer.updateRememberedValue(rememberedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onValueChange = rememberedChange as (String) -> Unit
                    composer.endReplaceGroup()
                    // A nested ShareContentLambda with variant 0 over the same two states is
                    // wrapped by rememberComposableLambda under key 16198179. As a result, the
                    // content handed to g5.a reads exactly the states that onValueChange edits.
                    g5.a(
                        value, onValueChange, null, false, false, null, ShareComposables.chassisLabel, null, null,
                        null, null, null,
                        ComposableLambdaKt.rememberComposableLambda(
                            16198179, true, ShareContentLambda(valueState, extraState, 0), composer, 54
                        ),
                        false, null, null, null, true, 0, 0, null, null, null, composer, 1572912, 12583296, 0,
                        8253372
                    )
                    ComposeScopes.closeColumn(composer)
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Variants 2, 3 and 4 differ only in three things: the group key, the code
                    // given to FlagSetterAction (11, 15 or 16), and the content lambda passed to
                    // g2_2.r.
                    composer.startReplaceGroup(1792178216)
                    var rememberedClick = composer.rememberedValue()
                    if (rememberedClick === Composer.Empty) {
                        rememberedClick = FlagSetterAction(valueState, 11)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = rememberedClick as () -> Unit
                    composer.endReplaceGroup()
                    // The third argument is the negation of extraState, so extraState must hold a
                    // Boolean here. When extraState is true, false is passed, and the reverse.
                    g2_2.r(
                        onClick, null, !(extraState.value as Boolean), null, null, null, null,
                        ComposeSnippetsOne.primaryButtonContent, composer, 805306374, 506
                    )
                }
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1792457353)
                    var rememberedClick = composer.rememberedValue()
                    if (rememberedClick === Composer.Empty) {
                        rememberedClick = FlagSetterAction(valueState, 15)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = rememberedClick as () -> Unit
                    composer.endReplaceGroup()
                    // This has the same shape as variant 2, but with code 15 and
                    // ComposeSnippetsOne.secondaryButtonContent. Again, extraState must be a
                    // Boolean.
                    g2_2.r(
                        onClick, null, !(extraState.value as Boolean), null, null, null, null,
                        ComposeSnippetsOne.secondaryButtonContent, composer, 805306374, 506
                    )
                }
            }
            4 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-963724637)
                    var rememberedClick = composer.rememberedValue()
                    if (rememberedClick === Composer.Empty) {
                        rememberedClick = FlagSetterAction(valueState, 16)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = rememberedClick as () -> Unit
                    composer.endReplaceGroup()
                    // This has the same shape as variant 2, but with code 16 and
                    // ComposeSnippetsTwo.tertiaryButtonContent, and the same Boolean read of
                    // extraState.
                    g2_2.r(
                        onClick, null, !(extraState.value as Boolean), null, null, null, null,
                        ComposeSnippetsTwo.tertiaryButtonContent, composer, 805306374, 506
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch covers every variant outside 0 to 4. It builds a column holding
                    // a row of three g2_2.n calls and, for some answers, a details input.
                    val columnArrangement: d1.f_2 = d1.i_2.g(12)
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy: h0_2 = u_2.a(columnArrangement, x1.b_2.A, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val nodeFactory: s2.i_2 = s2.j.b
                    val columnContent: ComposableLambda = y0_2.h(modifierCompanion)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The node set-up is the same as in variant 1, except that the measure-policy
                    // and local-map setters are kept in locals so the nested row can reuse them
                    // along with nodeFactory.
                    val nodeComposer: Composer = Updater.`constructor-impl`(composer)
                    val setMeasurePolicy: s2.h_2 = s2.j.f
                    Updater.`set-impl`(nodeComposer, columnPolicy, setMeasurePolicy)
                    val setLocalMap: s2.h_2 = s2.j.e
                    Updater.`set-impl`(nodeComposer, localMap, setLocalMap)
                    val setKeyHash: s2.h_2 = s2.j.g
                    if (nodeComposer.inserting || nodeComposer.rememberedValue() != keyHash) {
                        ComposeHelpers.applyKeyHash(keyHash, nodeComposer, keyHash, setKeyHash)
                    }
                    ComposeHelpers.materializeNodeWith(composer, columnContent, composer, 0, 2058660585)
                    val rowModifier: x1.o_2 = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                    val rowArrangement: d1.f_2 = d1.i_2.g(8)
                    // The row is a second node nested inside the column. It opens its own groups
                    // and reads its own key hash and local map at this depth.
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy: h0_2 = e1_2.a(rowArrangement, x1.b_2.r, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val rowLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val rowContent: ComposableLambda = y0_2.h(rowModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // ComposeHelpers.updateNode writes the row's policy and local map with the
                    // setters saved for the column, and the key hash is handled separately just
                    // below.
                    val rowComposer: Composer =
                        ComposeHelpers.updateNode(composer, rowPolicy, setMeasurePolicy, rowLocalMap, setLocalMap)
                    if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
                        ComposeHelpers.applyKeyHash(rowKeyHash, rowComposer, rowKeyHash, setKeyHash)
                    }
                    ComposeHelpers.materializeNodeWith(composer, rowContent, composer, 0, 2058660585)
                    val rowScope = i0_2.c

                    // Each of the three choices remembers a StateSetterLambda over valueState:
                    // code 20 for yes, 21 for partially and 22 for no. Each handler sits under its
                    // own group key, so the three remembered slots never swap.
                    composer.startReplaceGroup(-7649262)
                    var rememberedYes = composer.rememberedValue()
                    if (rememberedYes === Composer.Empty) {
                        rememberedYes = StateSetterLambda(valueState, 20)
                        composer.updateRememberedValue(rememberedYes)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onYes = rememberedYes as () -> Unit
                    composer.endReplaceGroup()
                    val yesModifier: x1.o_2 = rowScope.a(modifierCompanion, 1.0f)
                    val yesColors: p0_2
                    // Because as binds tighter than ==, valueState is cast to String before the
                    // comparison. At most one of the three choices matches, and a string other
                    // than "yes", "partially" or "no" leaves all three with q0_2.e.
                    if (valueState.value as String == "yes") {
                        // The two colour branches use different group keys, so a change of
                        // selection swaps one group for the other rather than reusing the other
                        // branch's slots.
                        composer.startReplaceGroup(-236975158)
                        val contentPadding: d1.y0_2 = q0_2.a
                        yesColors = q0_2.f(c0_2.c(4293457385L), c0_2.c(4281236786L), composer, 54, 12)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-236720307)
                        yesColors = q0_2.e(composer, 0)
                        composer.endReplaceGroup()
                    }
                    g2_2.n(
                        onYes, yesModifier, false, null, yesColors, null, null, null, ResultComposables.yesLabel,
                        composer, 805306374, 492
                    )

                    composer.startReplaceGroup(-7628296)
                    var rememberedPartially = composer.rememberedValue()
                    if (rememberedPartially === Composer.Empty) {
                        rememberedPartially = StateSetterLambda(valueState, 21)
                        composer.updateRememberedValue(rememberedPartially)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onPartially = rememberedPartially as () -> Unit
                    composer.endReplaceGroup()
                    val partiallyModifier: x1.o_2 = rowScope.a(modifierCompanion, 1.0f)
                    val partiallyColors: p0_2
                    // The "partially" choice gets q0_2.f with its own pair of c0_2.c arguments
                    // when it is selected; otherwise it gets the same q0_2.e as the other two
                    // choices.
                    if (valueState.value as String == "partially") {
                        composer.startReplaceGroup(-236313494)
                        partiallyColors = q0_2.f(c0_2.c(4294965473L), c0_2.c(4294278935L), composer, 54, 12)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-236058643)
                        partiallyColors = q0_2.e(composer, 0)
                        composer.endReplaceGroup()
                    }
                    g2_2.n(
                        onPartially, partiallyModifier, false, null, partiallyColors, null, null, null,
                        ResultComposables.partiallyLabel, composer, 805306374, 492
                    )

                    composer.startReplaceGroup(-7606639)
                    var rememberedNo = composer.rememberedValue()
                    if (rememberedNo === Composer.Empty) {
                        rememberedNo = StateSetterLambda(valueState, 22)
                        composer.updateRememberedValue(rememberedNo)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onNo = rememberedNo as () -> Unit
                    composer.endReplaceGroup()
                    val noModifier: x1.o_2 = rowScope.a(modifierCompanion, 1.0f)
                    val noColors: p0_2
                    if (valueState.value as String == "no") {
                        composer.startReplaceGroup(-235655798)
                        noColors = q0_2.f(c0_2.c(4294962158L), c0_2.c(4291176488L), composer, 54, 12)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-235400947)
                        noColors = q0_2.e(composer, 0)
                        composer.endReplaceGroup()
                    }
                    // The remembered setter with code 22 is passed here. As with the other two
                    // choices, the third argument to g2_2.n is fixed at false.
                    g2_2.n(
                        onNo, noModifier, false, null, noColors, null, null, null, ResultComposables.noLabel,
                        composer, 805306374, 492
                    )
                    // This ends the row's node and the groups around it. Composition then
                    // continues inside the column, so the details input below is placed after the
                    // row rather than inside it.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    // This group wraps the condition so that the details input's slots are
                    // inserted or removed as one unit when the answer moves to or from "yes" or
                    // "partially".
                    composer.startReplaceGroup(1600506047)
                    // The details field is only shown for a "yes" or "partially" answer.
                    if (valueState.value as String == "yes" || valueState.value as String == "partially") {
                        // Here extraState must hold a String, unlike variants 2 to 4, where it is
                        // read as a Boolean.
                        val details = extraState.value as String
                        val fieldModifier: x1.o_2 = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                        composer.startReplaceGroup(1600511628)
                        var rememberedChange = composer.rememberedValue()
                        if (rememberedChange === Composer.Empty) {
                            // Edits go only to extraState, through StateChangeLambda with code 3,
                            // so the chosen answer in valueState stays as it is.
                            rememberedChange = StateChangeLambda(extraState, 3)
                            composer.updateRememberedValue(rememberedChange)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onDetailsChange = rememberedChange as (String) -> Unit
                        composer.endReplaceGroup()
                        g5.a(
                            details, onDetailsChange, fieldModifier, false, false, null,
                            ResultComposables.detailsLabel, null, null, null, null, null, null, false, null, null,
                            null, false, 2, 0, null, null, null, composer, 1573296, 100663296, 0, 8126392
                        )
                    }
                    ComposeScopes.closeColumnGroup(composer)
                }
            }
        }
    }
}
