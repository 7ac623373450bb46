/*
 * Lays out a vertical column holding the brand mark and, below it, an endorsement text, all sized
 * from one width value. The endorsement appears only when it is requested and the width is at
 * least endorsementMinWidth. The function follows the Compose restart-group pattern: it records
 * which arguments changed in a dirty mask and skips the body when nothing did. Otherwise it builds
 * the column node by hand. Finally it registers BrandHeaderRecompose so the scope can rerun with
 * the same arguments.
 */
package app.ui4

import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import app.theme.ColorPalette
import com.nordedex.congo.R

import q2.y0_2

import u1.ea_2

/**
 * Brand mark of the given width, optionally followed by the endorsement line:
 * a gap of 0.09 x width, then the text at max(1, round(0.118 x width)) sp,
 * letter spacing 0.18, colour at alpha 0.75, limited to the mark's width.
 */
object BrandHeader {
    /** Smallest width at which the endorsement line is shown. */
    val endorsementMinWidth: Float = 88f

    /**
     * @param darkMode picks d2.r_2.e instead of the palette's brand colour for
     * the endorsement text; when bit 8 of defaults is set it is taken as false.
     */
    fun show(
        modifier: x1.o_2?,
        width: Float,
        showEndorsement: Boolean,
        darkMode: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        var dark = darkMode
        val restartComposer = composer.startRestartGroup(1787135797)
        // Starting from changed or 6 marks the modifier slot as static, so the modifier never
        // blocks skipping.
        var dirty = changed or 6
        if ((changed and 0x70) == 0) {
            // Width is compared only when the caller left its slot bits (0x70) at zero: 32 records
            // a change and 16 records the same value.
            dirty = dirty or if (restartComposer.changed(width)) 32 else 16
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or if (restartComposer.changed(showEndorsement)) 256 else 128
        }
        // When defaults has the 8 bit set, darkMode counts as omitted and its slot is filled with
        // 0xc00, which the skip test reads as unchanged.
        val darkModeDefault = defaults and 8
        if (darkModeDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (restartComposer.changed(dark)) 2048 else 1024
        }
        val usedModifier: x1.o_2?
        if ((dirty and 0x16db) == 1170 && restartComposer.skipping) {
            // Reached only when every masked slot reads unchanged and the composer can skip. The
            // modifier gives 2, width 16, showEndorsement 128, and darkMode 1024 (0xc00 masked by
            // 0x16db). These sum to 1170. usedModifier then keeps the caller's modifier.
            restartComposer.skipToGroupEnd()
            usedModifier = modifier
        } else {
            // The default is applied only in the composing branch, so a skipped call keeps the
            // darkMode value it was given.
            if (darkModeDefault != 0) {
                dark = false
            }
            // For example, width 100 with showEndorsement true passes the 88 threshold and gives a
            // gap of 9. Width 80 hides the endorsement whatever showEndorsement says.
            val withEndorsement = showEndorsement && width.compareTo(endorsementMinWidth) >= 0
            val gap = 0.09f * width
            val roundedSize = di.a_2.C(0.118f * width)
            // A value from di.a_2.C below 1 is raised to 1, so narrow widths still give a positive
            // size. Despite their names, this size and wordmarkColor style only the endorsement
            // text.
            val wordmarkSize = b0.d_2.B(if (roundedSize >= 1) roundedSize else 1)
            val wordmarkColor = if (dark) {
                d2.r_2.c(0.75f, d2.r_2.e)
            } else {
                d2.r_2.c(0.75f, ColorPalette.brandText)
            }
            val horizontalAlignment = x1.b_2.B
            val verticalArrangement = d1.i_2.e
            restartComposer.startReplaceableGroup(-483455358)
            val measurePolicy = d1.u_2.a(verticalArrangement, horizontalAlignment, restartComposer, 54)
            restartComposer.startReplaceableGroup(-1323940314)
            val keyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
            val localMap = restartComposer.currentCompositionLocalMap
            val nodeFactory = s2.j.b
            val base = x1.l_2.a
            val materializer = y0_2.h(base)
            // The node can only be built with an applier present; otherwise invalidApplier is
            // called before any node work.
            if (restartComposer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            restartComposer.startReusableNode()
            // The column node is created on first composition and reused afterwards. Its measure
            // policy, composition locals and key hash are then written through the updater rather
            // than rebuilt.
            if (restartComposer.inserting) {
                restartComposer.createNode(nodeFactory)
            } else {
                restartComposer.useNode()
            }
            val updater = Updater.constructor_impl(restartComposer)
            Updater.set_impl_2(updater, measurePolicy, s2.j.f)
            Updater.set_impl_2(updater, localMap, s2.j.e)
            val setKeyHash = s2.j.g
            // The key hash is written only on insertion or when the remembered value differs,
            // which avoids a redundant set on each pass.
            if (updater.inserting || updater.rememberedValue() != keyHash) {
                ng.o_2.o(keyHash, updater, keyHash, setKeyHash)
            }
            ng.o_2.p(0, materializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(restartComposer)),
                restartComposer, 2058660585)
            m6.a0_2.a(
                b0.d_2.I(restartComposer, R.drawable.ic_nordedex_mark),
                e0.d_2.P(R.string.app_name, 0, restartComposer),
                androidx.compose.foundation.layout.c_2.m(base, width),
                null,
                null,
                0.0f,
                null,
                restartComposer,
                8,
                120,
            )
            // A separate replace group around the optional endorsement keeps the slot layout
            // stable whether or not the text is emitted.
            restartComposer.startReplaceGroup(617683143)
            if (withEndorsement) {
                di.a_2.d(androidx.compose.foundation.layout.c_2.g(base, gap), restartComposer, 0)
                val endorsement = e0.d_2.P(R.string.brand_endorsement, 0, restartComposer)
                val weight = f3.v_2.f
                val letterSpacing = b0.d_2.H(0.18f, 8589934592L)
                ea_2.b(endorsement, androidx.compose.foundation.layout.c_2.q(base, width, 0.0f, 2), wordmarkColor,
                    wordmarkSize, null, weight, null, letterSpacing, m3.i_2(3), 0L, 0, false, 1, 0, null,
                    restartComposer, 12779520, 3072, 122192)
            }
            ad.i_2.C(restartComposer)
            usedModifier = base
        }
        val scope = restartComposer.endRestartGroup()
        // The recompose lambda receives the resolved dark value and the original changed and
        // defaults, so a rerun takes the same path.
        scope?.updateScope(BrandHeaderRecompose(usedModifier, width, showEndorsement, dark, changed, defaults))
    }
}
