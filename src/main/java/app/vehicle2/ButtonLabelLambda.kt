/*
 * Holds eleven shared composable-content instances, one for each variant from 0 to 10, created in
 * the companion object. invoke casts p2 to the Composer and p3 to the changed flags, and it
 * ignores p1. Every call first runs the skip check and then dispatches on variant. Most branches
 * pass a label to ea_2.b; the label is either a string resource read through e0.d_2.P or a
 * literal. Variant 5 passes a height modifier to di.a_2.d. Variant 6 builds a node by hand with
 * the runtime's group, node and Updater calls, then adds a label. Any variant outside 0 to 9 falls
 * to the else branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicle2

import ads.ComposeScopes
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import com.nordedex.congo.R
import app.buffer.ComposeNodeHelpers
import q8.ThemeColors
import u1.ea_2

/** Composable contents for buttons, spacers and the archive swipe background. */
class ButtonLabelLambda(@JvmField val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Returns Unit without emitting anything only when the composer is skipping and the
        // changed bits masked with 0x51 equal 16; any other pattern, or a non-skipping composer,
        // runs the branch below.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        when (variant) {
            // Variants 0, 9 and the else branch pass ThemeColors.accent in the third slot, with
            // flags 384 or 390 and a last mask of 131066; the plain variants pass 0L, flags 0 or
            // 6, and 131070.
            0 -> ea_2.b(e0.d_2.P(R.string.vehicle_detail_correct_mileage_confirm, 0, composer), null, ThemeColors.accent,
                0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066)
            // Variants 1 and 8 pass the same literal, flags and mask, so cancelMileageLabel and
            // cancelRemoveLabel produce the same call; literal labels pass flag 6, while
            // resource-backed ones pass 0.
            1 -> ea_2.b("Annuler", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                6, 0, 131070)
            2 -> ea_2.b(e0.d_2.P(R.string.vehicle_detail_decode_vin, 0, composer), null, 0L, 0L, null, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            3 -> ea_2.b(e0.d_2.P(R.string.vehicle_detail_correct_mileage, 0, composer), null, 0L, 0L, null, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            4 -> ea_2.b(e0.d_2.P(R.string.vehicle_detail_share_transfer, 0, composer), null, 0L, 0L, null, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            5 -> {
                // The height goes through c_2.g onto the base modifier x1.l_2.a, and the result is
                // passed to di.a_2.d.
                val height = 24f
                di.a_2.d(c_2.g(x1.l_2.a, height), composer, 6)
            }
            6 -> {
                // Box with the archive label, drawn behind a swiped item
                val background = androidx.compose.foundation.layout.b_2.l(androidx.compose.foundation.a_2.b(c_2.c,
                    d2.c0_2.c(4291176488L), k1.e_2.a(16f)), 20f, 0.0f, 2)
                val alignment = x1.b_2.f
                // No end call for this group, for the next one or for the node appears in this
                // branch; they stay open until ComposeScopes.endNodeGroups at the end of the
                // branch.
                composer.startReplaceableGroup(733328855)
                val measurePolicy = d1.n_2.c(alignment, false, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = s2.j.b
                val content = q2.y0_2.h(background)
                // Calls invalidApplier when the composer's applier is not an Applier, before any
                // node is started.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // On first composition (inserting), a node is created from factory; on
                // recomposition, the existing node is reused. Either way, the updater below writes
                // to that node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Writes the measure policy and the composition-local map through the s2.j
                // setters; Updater.set re-applies a value only when inserting or when it differs
                // from the stored one.
                val updater = Updater<s2.k>(composer)
                updater.set(measurePolicy, s2.j.f)
                updater.set(localMap, s2.j.e)
                val setCompositeKeyHash = s2.j.g
                // The key hash is written only when inserting or when the remembered value
                // differs, so recompositions with an unchanged hash skip this write.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposeNodeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                // Runs the content derived from the background modifier through a
                // SkippableUpdater, passing 2058660585 as the last argument, before the label
                // call.
                ComposeNodeHelpers.invokeContent(0, content, SkippableUpdater<s2.k>(composer), composer, 2058660585)
                val label = e0.d_2.P(R.string.vehicles_archive_action, 0, composer)
                val labelColor = d2.r_2.e
                val labelWeight = f3.v_2.p
                // Unlike the plain variants, this call fills the colour, size and weight slots:
                // labelColor, a size from b0.d_2.B(13) and labelWeight. It passes flags 200064 and
                // mask 131026.
                ea_2.b(label, null, labelColor, b0.d_2.B(13), null, labelWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    200064, 0, 131026)
                ComposeScopes.endNodeGroups(composer)
            }
            7 -> ea_2.b("Retirer", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                6, 0, 131070)
            8 -> ea_2.b("Annuler", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                6, 0, 131070)
            9 -> ea_2.b("Continuer en saisie manuelle", null, ThemeColors.accent, 0L, null, null, null, 0L, null, 0L, 0,
                false, 0, 0, null, composer, 390, 0, 131066)
            else -> ea_2.b("Passer en saisie manuelle", null, ThemeColors.accent, 0L, null, null, null, 0L, null, 0L, 0,
                false, 0, 0, null, composer, 390, 0, 131066)
        }
        return Unit
    }

    companion object {
        /**
         * Each field wraps the variant number shown, so callers reuse one object per label rather
         * than allocating one per use.
         */
        @JvmField val confirmMileageLabel = ButtonLabelLambda(0)
        @JvmField val cancelMileageLabel = ButtonLabelLambda(1)
        @JvmField val decodeVinLabel = ButtonLabelLambda(2)
        @JvmField val correctMileageLabel = ButtonLabelLambda(3)
        @JvmField val shareTransferLabel = ButtonLabelLambda(4)
        @JvmField val itemSpacer = ButtonLabelLambda(5)
        @JvmField val archiveSwipeBackground = ButtonLabelLambda(6)
        @JvmField val removeLabel = ButtonLabelLambda(7)
        @JvmField val cancelRemoveLabel = ButtonLabelLambda(8)
        @JvmField val continueManualEntryLabel = ButtonLabelLambda(9)
        @JvmField val skipToManualEntryLabel = ButtonLabelLambda(10)
    }
}
