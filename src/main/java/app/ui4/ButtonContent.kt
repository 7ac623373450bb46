/*
 * Renders the inside of a button as a node filling its parent, painted with a rounded gradient and
 * centring its content. invoke skips when Compose reports no change. Otherwise it picks the brush
 * from filled, builds or reuses the layout node, then emits either a progress indicator or the
 * text depending on showIcon. All three inputs are fixed at construction, so changing them needs a
 * new instance.
 */
package app.ui4

import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import app.theme.ColorPalette
import app.transition.buttonGradient

import q2.y0_2

import u1.ea_2
import u1.r5_2

/**
 * Button body: a centred box filling the button on a rounded (14) gradient.
 * The gradient is buttonGradient() when filled, else a flat palette gradient.
 * While showIcon is set it shows a progress indicator (size 22), otherwise the
 * text at 14 sp.
 */
class ButtonContent(
    val text: String,
    val filled: Boolean,
    val showIcon: Boolean,
) : Function3<d1.f1_2, Composer, Int, Unit> {
    override fun invoke(p1: d1.f1_2, p2: Composer, p3: Int) {
        // Skipped only when the masked flags equal 16 and the composer allows it; the scope
        // argument p1 is never read.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val fill = androidx.compose.foundation.layout.c_2.c
            val brush: d2.x_2 = if (filled) {
                buttonGradient()
            } else {
                val disabled = ColorPalette.disabledButton
                // Both stops use the same disabled colour, so this gradient paints one flat colour
                // while still giving the shared background call a brush.
                bc.e_2.n(oh.r_2.T(arrayOf(d2.r_2(disabled), d2.r_2(disabled))))
            }
            val base = androidx.compose.foundation.a_2.a(fill, brush, k1.e_2.a(14), 4)
            val alignment = x1.b_2.e
            p2.startReplaceableGroup(733328855)
            val measurePolicy = d1.n_2.c(alignment, false, p2, 6)
            p2.startReplaceableGroup(-1323940314)
            val keyHash = ComposablesKt.getCurrentCompositeKeyHash(p2, 0)
            val localMap = p2.currentCompositionLocalMap
            val nodeFactory = s2.j.b
            val materializer = y0_2.h(base)
            if (p2.applier == null) {
                ComposablesKt.invalidApplier()
            }
            p2.startReusableNode()
            // The node is created on first composition and reused afterwards; its policy and
            // locals are then refreshed through the updater.
            if (p2.inserting) {
                p2.createNode(nodeFactory)
            } else {
                p2.useNode()
            }
            val updater = Updater.constructor_impl(p2)
            Updater.set_impl_2(updater, measurePolicy, s2.j.f)
            Updater.set_impl_2(updater, localMap, s2.j.e)
            val setKeyHash = s2.j.g
            if (updater.inserting || updater.rememberedValue() != keyHash) {
                ng.o_2.o(keyHash, updater, keyHash, setKeyHash)
            }
            ng.o_2.p(0, materializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(p2)), p2,
                2058660585)
            if (showIcon) {
                // Each branch sits in its own replace group with a distinct key. Toggling showIcon
                // therefore swaps the group's contents instead of matching the indicator's slots
                // against the text's.
                p2.startReplaceGroup(1244242720)
                r5_2.a(androidx.compose.foundation.layout.c_2.m(x1.l_2.a, 22), d2.r_2.e, 2, 0L, 0, p2, 438, 24)
                p2.endReplaceGroup()
            } else {
                p2.startReplaceGroup(1244478909)
                val color = d2.r_2.e
                val weight = f3.v_2.p
                val fontSize = b0.d_2.B(14)
                ea_2.b(text, null, color, fontSize, null, weight, null, 0L, null, 0L, 0, false, 0, 0, null, p2,
                    200064, 0, 131026)
                p2.endReplaceGroup()
            }
            ad.i_2.u(p2)
        }
    }
}
