/*
 * Wraps caller-supplied column content in a column layout node padded by 14 for Compose. invoke
 * either skips, when the masked changed flags equal 16 and the composer allows it, or builds the
 * column. To build it, invoke opens two replaceable groups, creates or reuses the node, sets its
 * measure policy, composition locals and key hash, runs content, then closes everything in reverse
 * order. kind selects between two branches with identical code, so any layout change must be made
 * in both to keep the kinds alike. The file-level suppression allows the direct calls to
 * invalidApplier and the Updater constructors.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui4

import androidx.compose.runtime.invalidApplier
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater

import q2.y0_2

/** Card body: a column padded by 14 that hosts the given content. Both kinds lay out the same way. */
class CardContent(
    val content: Function3<d1.v_2, Composer, Int, Unit>,
    val kind: Int,
) : Function3<d1.v_2, Composer, Int, Unit> {
    override fun invoke(p1: d1.v_2, p2: Composer, p3: Int) {
        when (kind) {
            0 -> {
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val padding = 14f
                    val modifier = androidx.compose.foundation.layout.b_2.j(x1.l_2.a, padding)
                    p2.startReplaceableGroup(-483455358)
                    val measurePolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, p2, 0)
                    p2.startReplaceableGroup(-1323940314)
                    val keyHash = p2.compoundKeyHash
                    val localMap = p2.currentCompositionLocalMap
                    val nodeFactory = s2.j.b
                    val materializer = y0_2.h(modifier)
                    if (p2.applier == null) {
                        invalidApplier()
                    }
                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(nodeFactory)
                    } else {
                        p2.useNode()
                    }
                    val updater = p2
                    // updater is the composer itself; each set call writes the value onto the
                    // current node through the setter passed with it.
                    Updater<s2.k>(updater).set(measurePolicy, s2.j.f)
                    Updater<s2.k>(updater).set(localMap, s2.j.e)
                    val setKeyHash = s2.j.g
                    // Writes the key hash only on insertion or when the remembered value differs
                    // from it.
                    if (updater.inserting || updater.rememberedValue() != keyHash) {
                        ng.o_2.o(keyHash, updater, keyHash, setKeyHash)
                    }
                    ng.o_2.p(0, materializer, SkippableUpdater<s2.k>(p2),
                        p2, 2058660585)
                    // content receives ColumnScopeInstance and the fixed flags 6, not p1 or p3, so
                    // the caller's scope and changed bits are not forwarded.
                    content.invoke(ColumnScopeInstance, p2, 6)
                    // Closes innermost first: one replaceable group, then the node begun by
                    // startReusableNode, then the groups with keys -1323940314 and -483455358.
                    // Compose needs this reverse order to keep its groups balanced.
                    p2.endReplaceableGroup()
                    p2.endNode()
                    p2.endReplaceableGroup()
                    p2.endReplaceableGroup()
                }
            }
            else -> {
                // Step for step the same as kind 0; reached for every kind other than 0.
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val padding = 14f
                    val modifier = androidx.compose.foundation.layout.b_2.j(x1.l_2.a, padding)
                    p2.startReplaceableGroup(-483455358)
                    val measurePolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, p2, 0)
                    p2.startReplaceableGroup(-1323940314)
                    val keyHash = p2.compoundKeyHash
                    val localMap = p2.currentCompositionLocalMap
                    val nodeFactory = s2.j.b
                    val materializer = y0_2.h(modifier)
                    if (p2.applier == null) {
                        invalidApplier()
                    }
                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(nodeFactory)
                    } else {
                        p2.useNode()
                    }
                    val updater = p2
                    Updater<s2.k>(updater).set(measurePolicy, s2.j.f)
                    Updater<s2.k>(updater).set(localMap, s2.j.e)
                    val setKeyHash = s2.j.g
                    if (updater.inserting || updater.rememberedValue() != keyHash) {
                        ng.o_2.o(keyHash, updater, keyHash, setKeyHash)
                    }
                    ng.o_2.p(0, materializer, SkippableUpdater<s2.k>(p2),
                        p2, 2058660585)
                    content.invoke(ColumnScopeInstance, p2, 6)
                    p2.endReplaceableGroup()
                    p2.endNode()
                    p2.endReplaceableGroup()
                    p2.endReplaceableGroup()
                }
            }
        }
    }
}
