/*
 * Builds the body of a card as a function object that the card calls with its scope, a Composer
 * and a change mask, using a variant number, a title string and a content lambda fixed at
 * construction. Each call picks one of three branches by variant, and each branch follows the same
 * steps: skip the whole group when nothing forces a recompose, otherwise open groups, create or
 * reuse one node, set its measure policy, locals and key hash, then emit the title, any extra
 * element, and the caller's content inside that node. The branches differ only in the numbers and
 * arguments they pass to the helpers. Group starts and ends must stay balanced in the order shown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.admin

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.buffer.ComposeHelpers
import q2.y0_2
import q8.ColorPalette
import u1.ea_2
import u1.ga_2
import u1.ha_2

// Card body: a column holding the title text followed by the card content.
@OptIn(InternalComposeApi::class)
internal class CardContent(
    private val variant: Int,
    private val text: String,
    private val content: (Composer, Int) -> Unit,
) : (d1.v_2, Composer, Int) -> Unit {
    /**
     * Emits no return value; all output goes through the composer, so the order of calls on it is
     * the result.
     */
    override fun invoke(
        `$this$Card`: d1.v_2,
        it: Composer,
        `$changed`: Int,
    ) {
        // Any variant other than 0 or 1 falls through to the last branch, which needs no
        // validation of the number.
        when (variant) {
            0 -> {
                // For example, a mask of 0x10 gives 0x10 and 0x51 = 16, so the group is skipped
                // while the composer is skipping; a mask of 0x11 gives 17 and the body runs.
                if ((`$changed` and 0x51) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.b_2.j(x1.l_2.a, 12f)
                    val arrangement = d1.i_2.g(8f)
                    // This group key and the next one are closed by the last two
                    // endReplaceableGroup calls, so adding an early return between them would
                    // leave the groups unbalanced.
                    it.startReplaceableGroup(-483455358)
                    val measurePolicy = d1.u_2.a(arrangement, x1.b_2.A, it, 6)
                    it.startReplaceableGroup(-1323940314)
                    val keyHash = it.compoundKeyHash
                    val localMap = it.currentCompositionLocalMap
                    val constructor = s2.j.b
                    val materializer = y0_2.h(modifier)
                    if (it.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // On the first composition the node is created from the constructor; on later
                    // passes the existing node is reused, so the updater below writes onto
                    // whichever node is current.
                    it.startReusableNode()
                    if (it.inserting) {
                        it.createNode(constructor)
                    } else {
                        it.useNode()
                    }
                    // Sets the measure policy and the composition locals on the node through the
                    // setters held in s2.j.
                    val updater = Updater<s2.k>(it)
                    updater.set(measurePolicy, s2.j.f)
                    updater.set(localMap, s2.j.e)
                    val setKeyHash = s2.j.g
                    // Writes the key hash only on insert or when the remembered value differs, so
                    // unchanged recompositions skip the write.
                    if (it.inserting || it.rememberedValue() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, it, keyHash, setKeyHash)
                    }
                    // Runs before the inner group opens, so the modifier applies to the node
                    // itself rather than to its children.
                    materializer(SkippableUpdater<s2.k>(it), it, 0)
                    it.startReplaceableGroup(2058660585)
                    // The trace calls run only while a trace is in progress and leave the
                    // composition unchanged.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -942794935, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)",
                        )
                    }
                    // Reads a composition local, so this branch recomposes when the provided
                    // typography changes.
                    val typography: ga_2 = it.consume(ha_2.a)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val style = typography.titleMedium
                    val weight = f3.v_2.p
                    ea_2.b(
                        text, null, 0L, 0L, null, weight, null, 0L, null, 0L, 0, false, 0, 0, style, it, 196608, 0,
                        65502,
                    )
                    // The content runs after the title inside the same node, so its output is
                    // placed after the title.
                    content.invoke(it, 0)
                    // Ends close in reverse order: the inner group, the node, then the two outer
                    // groups.
                    it.endReplaceableGroup()
                    it.endNode()
                    it.endReplaceableGroup()
                    it.endReplaceableGroup()
                }
            }
            // Passes 14f where the other branches pass 12f, and supplies a color and fontSize
            // instead of a typography style.
            1 -> {
                if ((`$changed` and 0x51) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    val base = x1.l_2.a
                    val modifier = androidx.compose.foundation.layout.b_2.j(base, 14f)
                    it.startReplaceableGroup(-483455358)
                    val measurePolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, it, 0)
                    it.startReplaceableGroup(-1323940314)
                    val keyHash = it.compoundKeyHash
                    val localMap = it.currentCompositionLocalMap
                    val constructor = s2.j.b
                    val materializer = y0_2.h(modifier)
                    if (it.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    it.startReusableNode()
                    if (it.inserting) {
                        it.createNode(constructor)
                    } else {
                        it.useNode()
                    }
                    val updater = Updater<s2.k>(it)
                    updater.set(measurePolicy, s2.j.f)
                    updater.set(localMap, s2.j.e)
                    val setKeyHash = s2.j.g
                    if (it.inserting || it.rememberedValue() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, it, keyHash, setKeyHash)
                    }
                    // The four closing calls at the end of this branch match variant 0, so they
                    // rely on this call opening the group with key 2058660585.
                    ComposeHelpers.materializeAndStartGroup(it, materializer, it, 0, 2058660585)
                    val weight = f3.v_2.p
                    // The title color comes from the shared palette, so changing cardTitle affects
                    // every card drawn with variant 1.
                    val color = ColorPalette.cardTitle
                    val fontSize = b0.d_2.B(14)
                    ea_2.b(
                        text, null, color, fontSize, null, weight, null, 0L, null, 0L, 0, false, 0, 0, null, it,
                        200064, 0, 131026,
                    )
                    // An extra element built from 10f is emitted between the title and the
                    // content; the last branch passes 8f here instead.
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(base, 10f), it, 6)
                    content.invoke(it, 0)
                    it.endReplaceableGroup()
                    it.endNode()
                    it.endReplaceableGroup()
                    it.endReplaceableGroup()
                }
            }
            else -> {
                // Shares the structure of variant 1 but passes no color, 12f to the modifier
                // helper, and 8f before the content.
                if ((`$changed` and 0x51) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    val base = x1.l_2.a
                    val modifier = androidx.compose.foundation.layout.b_2.j(base, 12f)
                    it.startReplaceableGroup(-483455358)
                    val measurePolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, it, 0)
                    it.startReplaceableGroup(-1323940314)
                    val keyHash = it.compoundKeyHash
                    val localMap = it.currentCompositionLocalMap
                    val constructor = s2.j.b
                    val materializer = y0_2.h(modifier)
                    if (it.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    it.startReusableNode()
                    if (it.inserting) {
                        it.createNode(constructor)
                    } else {
                        it.useNode()
                    }
                    val updater = Updater<s2.k>(it)
                    updater.set(measurePolicy, s2.j.f)
                    updater.set(localMap, s2.j.e)
                    val setKeyHash = s2.j.g
                    if (it.inserting || it.rememberedValue() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, it, keyHash, setKeyHash)
                    }
                    // As in variant 1, the closing calls below depend on this call opening the
                    // inner group.
                    ComposeHelpers.materializeAndStartGroup(it, materializer, it, 0, 2058660585)
                    val weight = f3.v_2.p
                    val fontSize = b0.d_2.B(14)
                    ea_2.b(
                        text, null, 0L, fontSize, null, weight, null, 0L, null, 0L, 0, false, 0, 0, null, it,
                        199680, 0, 131030,
                    )
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(base, 8f), it, 6)
                    content.invoke(it, 0)
                    // Mirrors the opening order above; removing or reordering any of these four
                    // ends breaks the group structure for this branch.
                    it.endReplaceableGroup()
                    it.endNode()
                    it.endReplaceableGroup()
                    it.endReplaceableGroup()
                }
            }
        }
    }
}
