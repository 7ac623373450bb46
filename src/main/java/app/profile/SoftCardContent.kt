/*
 * Composable row content for a card: an icon and a label in an inner row and, when showArrow is
 * set, a small arrow icon after them in an outer full-width row. It is a three-argument lambda
 * taking a scope, a Composer and changed flags, and it skips its body when the flags show nothing
 * changed and the composer is skipping. highlighted and accented choose the colors, and
 * highlighted takes precedence. The arrow vector is built on first use and kept in the static
 * field ia.e_2.f, where every later card finds it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import app.theme.ColorPalette

/**
 * All fields are fixed at construction, so each card look needs its own instance.
 */
class SoftCardContent(
    @JvmField val showArrow: Boolean,
    @JvmField val highlighted: Boolean,
    @JvmField val icon: h2.f_2,
    @JvmField val label: String,
    @JvmField val accented: Boolean,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = x1.l_2.a
            val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val centerVertically = x1.b_2.x
            val outerArrangement = d1.i_2.f
            // Outer row: icon and label on one side, optional arrow on the other.
            composer.startReplaceableGroup(693286680)
            // The outer row takes the full width and centres its children vertically.
            val measurePolicy = d1.e1_2.a(outerArrangement, centerVertically, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val createNode = s2.j.b
            val rowContent = q2.y0_2.h(fullWidth)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            // The setters are kept in variables so that the inner row can pass the same ones.
            val updater = Updater<s2.k>(composer)
            val setMeasurePolicy = s2.j.f
            updater.set(measurePolicy, setMeasurePolicy)
            val setLocalMap = s2.j.e
            updater.set(localMap, setLocalMap)
            val setCompositeKeyHash = s2.j.g
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                ng.o_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            // From here the outer row's children are composed: first the inner row, then the
            // optional arrow.
            ng.o_2.r(composer, rowContent, composer, 0, 2058660585)

            // Inner row: icon followed by the label.
            val spacing = d1.i_2.g(10f)
            // The inner row spaces the icon and label 10 units apart, and it reuses the outer
            // row's createNode.
            composer.startReplaceableGroup(693286680)
            val innerPolicy = d1.e1_2.a(spacing, centerVertically, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            val innerKeyHash = composer.compoundKeyHash
            val innerLocalMap = composer.currentCompositionLocalMap
            val innerContent = q2.y0_2.h(modifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            // The inner row's measure policy and local map go to ng.o_2.e with the outer row's
            // setters. Its returned composer is the one checked for the key hash.
            val innerComposer = ng.o_2.e(composer, innerPolicy, setMeasurePolicy, innerLocalMap, setLocalMap)
            if (innerComposer.inserting || innerComposer.rememberedValue() != innerKeyHash) {
                ng.o_2.o(innerKeyHash, innerComposer, innerKeyHash, setCompositeKeyHash)
            }
            ng.o_2.r(composer, innerContent, composer, 0, 2058660585)
            val highlighted = this.highlighted
            // The icon tint depends only on highlighted, and accented changes only the label
            // color.
            val iconTint = (if (highlighted) ColorPalette.highlight else ColorPalette.textPrimary).value.toLong()
            val iconModifier = androidx.compose.foundation.layout.c_2.m(modifier, 22f)
            u1.h3_2.b(icon, null, iconModifier, iconTint, composer, 432, 0)
            // Highlighted wins over accented. Both true gives the highlight color, highlighted
            // false with accented true gives accent, and both false gives primary text.
            val labelColor = if (highlighted) {
                ColorPalette.highlight
            } else if (accented) {
                ColorPalette.accent
            } else {
                ColorPalette.textPrimary
            }
            val fontSize = b0.d_2.B(13)
            val fontWeight = f3.v_2.i
            u1.ea_2.b(label, null, labelColor.value.toLong(), fontSize, null, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 199680, 0, 131026)
            // These closings end the inner row's groups and node before the arrow, so the arrow is
            // composed in the outer row after the inner row.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The arrow is composed inside this replace group only when showArrow is true.
            composer.startReplaceGroup(1735236051)
            if (showArrow) {
                // A null ia.e_2.f means the vector has not been built yet. It is built here once
                // and stored, and later compositions reuse the stored value.
                var arrowIcon = ia.e_2.f
                if (arrowIcon == null) {
                    // Builds the arrow vector once and caches it.
                    val builder = h2.e_2("AutoMirrored.Outlined.ArrowForwardIos", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                        true, 96)
                    val fill = d2.j0(d2.r_2.b)
                    val pathNodes = ArrayList<Any>(32)
                    pathNodes.add(h2.n_2(6.23f, 20.23f))
                    pathNodes.add(h2.u_2(1.77f, 1.77f))
                    pathNodes.add(h2.u_2(10.0f, -10.0f))
                    pathNodes.add(h2.u_2(-10.0f, -10.0f))
                    pathNodes.add(h2.u_2(-1.77f, 1.77f))
                    pathNodes.add(h2.u_2(8.23f, 8.23f))
                    pathNodes.add(h2.j.c)
                    // The collected path nodes and the fill go into the builder, and the result of
                    // builder.b() is what gets stored in ia.e_2.f.
                    h2.e_2.a(builder, pathNodes, 0, fill)
                    arrowIcon = builder.b()
                    ia.e_2.f = arrowIcon
                }
                val arrowTint = ColorPalette.textSecondary.value.toLong()
                // The arrow passes 14f where the main icon passes 22f, and it is tinted with the
                // secondary text color.
                u1.h3_2.b(arrowIcon, null, androidx.compose.foundation.layout.c_2.m(modifier, 14f), arrowTint,
                    composer, 3504, 0)
            }
            ad.i_2.C(composer)
        }
        return Unit
    }
}
