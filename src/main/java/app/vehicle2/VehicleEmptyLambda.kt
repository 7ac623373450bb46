/*
 * Supplies three composable bodies bound to one NavRouteAction, with the variant deciding which
 * one runs. Variant 1 wraps a variant-0 instance in composableLambda and hands it to GlassCard
 * with a full-width modifier. Variant 0 builds a column node by hand through the Compose runtime
 * calls, then adds the icon, the title and pitch strings, and a PrimaryButton given the action.
 * Any other variant delegates to DiagnosticUiHelpers.AddVehicleItem. Every variant runs the same
 * skip check before dispatching.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicle2

import ads.ComposeScopes
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import app.screens.NavRouteAction
import com.nordedex.congo.R
import app.transition.GlassCard
import app.transition.PrimaryButton
import app.buffer.ComposeNodeHelpers
import q8.ThemeColors
import u1.ea_2
import u1.h3_2
import app.ui5.DiagnosticUiHelpers

/**
 * Composable contents for the empty vehicle list:
 * 0 = empty-state card content, 1 = empty-state card item, 2 = add-vehicle item.
 */
class VehicleEmptyLambda(
    @JvmField val onAddVehicle: NavRouteAction,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Returns early only if the composer is skipping and the changed bits masked with 0x51
        // equal 16.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        when (this.variant) {
            0 -> {
                // Centered column: icon, title, pitch and add button
                val horizontalAlignment = x1.b_2.B
                // Puts 10f of spacing between children; it goes into the measure policy together
                // with the horizontal alignment.
                val arrangement = d1.i_2.g(10f)
                // This group, the one started next, the node and the group started after the
                // content call all stay open until ComposeScopes.endNodeGroups.
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = d1.u_2.a(arrangement, horizontalAlignment, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = s2.j.b
                val modifier = x1.l_2.a
                val content = q2.y0_2.h(modifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // Creates the node when inserting and otherwise reuses it, so the Updater writes
                // below always reach the current node.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<s2.k>(composer)
                updater.set(measurePolicy, s2.j.f)
                updater.set(localMap, s2.j.e)
                val setCompositeKeyHash = s2.j.g
                // Writes the key hash only when inserting or when the remembered value differs.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposeNodeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                // Here the content is invoked directly and the 2058660585 group is started
                // explicitly on the next line, whereas ButtonLabelLambda's variant 6 passes that
                // number into ComposeNodeHelpers.invokeContent.
                content.invoke(SkippableUpdater<s2.k>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val icon = e0.d_2.E()
                val secondary = ThemeColors.textSecondary
                // The icon gets a 40f modifier from c_2.m and the same secondary colour that the
                // pitch call uses.
                h3_2.b(icon, null, c_2.m(modifier, 40f), secondary, composer, 3504, 0)
                val title = e0.d_2.P(R.string.vehicles_empty_title, 0, composer)
                val primary = ThemeColors.textPrimary
                val titleWeight = f3.v_2.i
                ea_2.b(title, null, primary, b0.d_2.B(14), null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    200064, 0, 131026)
                ea_2.b(e0.d_2.P(R.string.vehicles_empty_pitch, 0, composer), null, secondary, b0.d_2.B(12), null, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                // The label is a literal with an escaped é. onAddVehicle is passed on unchanged,
                // so the same action serves this button, the card wrapper and the fallback item.
                PrimaryButton("+ Ajouter un v\u00e9hicule", this.onAddVehicle, null, false, false, composer, 6, 28)
                ComposeScopes.endNodeGroups(composer)
            }
            // Wraps a fresh variant-0 instance in composableLambda and gives it to GlassCard with
            // a full-width modifier from c_2.e.
            1 -> GlassCard(c_2.e(x1.l_2.a, 1.0f),
                composableLambda(composer, 747785556, true, VehicleEmptyLambda(this.onAddVehicle, 0)),
                composer, 54)
            else -> DiagnosticUiHelpers.AddVehicleItem(this.onAddVehicle, composer, 0)
        }
        return Unit
    }
}
