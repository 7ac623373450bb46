/*
 * Draws one of ten fixed pieces of maintenance-screen content as a Compose lambda that takes a
 * receiver, a composer and changed flags. The kind given at construction picks the piece. The
 * companion holds one shared instance per kind, so callers reuse those objects instead of building
 * new ones. Each branch first checks whether it can skip recomposition, then emits text through
 * ea_2.b. The description branch instead builds a layout node by hand and emits four texts inside
 * it. The receiver argument is never read.
 */
package app.maintenance3

import ads.ComposeScopes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import app.delegate.ScreenComposables
import com.nordedex.congo.R
import q2.y0_2
import style.AppColors
import theme.ColorPalette
import u1.ea_2

/**
 * kind picks the branch in invoke: values 0 to 8 each have their own branch, and every other
 * value, including 9, falls to the last branch.
 */
class MaintenanceContentLambda(@JvmField val kind: Int) : (Any, Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skip when nothing changed since the last composition
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch and branches 1 to 4 use hard-coded French strings, while
                    // branches 5 onward look up their text by resource id through the composer.
                    ea_2.b(
                        "\ud83d\udccd Intervalles adapt\u00e9s : routes d\u00e9grad\u00e9es, chaleur tropicale, qualit\u00e9 carburant variable",
                        androidx.compose.foundation.layout.b_2.j(x1.l_2.a, 10), ColorPalette.highlight, b0.d_2.B(11), null,
                        f3.v_2.i, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200118, 0, 131024,
                    )
                }
            }
            1 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column layout node holding the description guidance
                    val modifier = androidx.compose.foundation.layout.b_2.j(x1.l_2.a, 12)
                    val arrangement = d1.i_2.g(4)
                    // The groups opened here and below, and the node started later, all come
                    // before the child texts, and nothing in this branch ends them before
                    // ComposeScopes.endLayoutGroups. Children must stay between these calls.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = d1.u_2.a(arrangement, x1.b_2.A, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and the composition-local map are read before the node is
                    // started, so both describe this call site's position in the enclosing
                    // composition.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = s2.j.b
                    val materializer = y0_2.h(modifier)
                    // Guards the node creation below, which cannot go ahead without an applier on
                    // the composer.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new node is built from the constructor; on later
                    // passes the existing node is reused in place.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<s2.k>(composer)
                    // The measure policy and the local map are applied to the node through the
                    // Updater before any child is emitted.
                    updater.set(measurePolicy, s2.j.f)
                    updater.set(localMap, s2.j.e)
                    // The key hash is written only for a new node or when the remembered hash
                    // differs, so an unchanged position triggers no write.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ScreenComposables.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, s2.j.g)
                    }
                    // Runs the materializer built from the padded modifier, with a
                    // SkippableUpdater over the same node, before the four texts are placed in the
                    // column.
                    ScreenComposables.invokeMaterializer(0, materializer, SkippableUpdater<s2.k>(composer), composer, 2058660585)
                    // The title uses textPrimary at size 12. The three texts below use
                    // textSecondary at size 11.
                    ea_2.b(
                        "Comment bien d\u00e9crire cet entretien",
                        null, ColorPalette.textPrimary, b0.d_2.B(12), null, f3.v_2.p, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 200070, 0, 131026,
                    )
                    ea_2.b(
                        "Votre description enrichit le catalogue propos\u00e9 \u00e0 tous les utilisateurs. Indiquez la pi\u00e8ce ou l'organe concern\u00e9, ce qui a \u00e9t\u00e9 fait, et tous les combien cela se refait si vous le savez.",
                        null, ColorPalette.textSecondary, b0.d_2.B(11), null, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 3462, 0, 131058,
                    )
                    // This line differs from its neighbours only by passing f3.s_2(1) in the fifth
                    // argument.
                    ea_2.b(
                        "Exemple : \u00ab Nettoyage de la vanne EGR, d\u00e9montage et d\u00e9calaminage, \u00e0 refaire vers 60 000 km. \u00bb",
                        null, ColorPalette.textSecondary, b0.d_2.B(11), f3.s_2(1), null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 3462, 0, 131042,
                    )
                    ea_2.b(
                        "Un intervalle impossible \u00e0 \u00e9tablir est \u00e9cart\u00e9 plut\u00f4t que devin\u00e9 : mieux vaut aucune \u00e9ch\u00e9ance qu'une fausse.",
                        null, ColorPalette.textSecondary, b0.d_2.B(11), null, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 3462, 0, 131058,
                    )
                    ComposeScopes.endLayoutGroups(composer)
                }
            }
            // Passes 0L for the colour instead of a palette colour, and uses the largest size in
            // this class, 16.
            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ea_2.b(
                        "\u2713 Confirmer l\u2019entretien",
                        null, 0L, b0.d_2.B(16), null, f3.v_2.p, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 199686, 0, 131030,
                    )
                }
            }
            // Passes 0L for the size but sets the accent colour. Branch 4 does the same with
            // textSecondary.
            3 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ea_2.b(
                        "C'est not\u00e9 \u2713",
                        null, ColorPalette.accent, 0L, null, f3.v_2.p, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 196998, 0, 131034,
                    )
                }
            }
            4 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ea_2.b(
                        "Plus tard",
                        null, ColorPalette.textSecondary, 0L, null, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 390, 0, 131066,
                    )
                }
            }
            // The label comes from a string resource resolved with the composer, not from a fixed
            // literal.
            5 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ea_2.b(
                        e0.d_2.P(R.string.maintenance_no_vehicle_cta, 0, composer),
                        null, AppColors.buttonText, 0L, null, f3.v_2.p, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 196992, 0, 131034,
                    )
                }
            }
            6 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branches 6 and 7 share the same shape and differ only in resource id and
                    // size (11 versus 12).
                    ea_2.b(
                        e0.d_2.P(R.string.maint_export_pdf, 0, composer),
                        null, 0L, b0.d_2.B(11), null, f3.v_2.p, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 199680, 0, 131030,
                    )
                }
            }
            7 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ea_2.b(
                        e0.d_2.P(R.string.maint_log_oil_change, 0, composer),
                        null, 0L, b0.d_2.B(12), null, f3.v_2.p, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 199680, 0, 131030,
                    )
                }
            }
            8 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Passes 0L for both colour and size, leaving both to whatever ea_2.b does
                    // with zero values.
                    ea_2.b(
                        e0.d_2.P(R.string.maint_log_service, 0, composer),
                        null, 0L, 0L, null, f3.v_2.p, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 196608, 0, 131038,
                    )
                }
            }
            else -> {
                // Covers kind 9 and any value outside 0 to 9, so an unexpected kind still shows
                // the already-done label rather than failing.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ea_2.b(
                        e0.d_2.P(R.string.maint_already_done, 0, composer),
                        null, ColorPalette.accent, b0.d_2.B(12), null, f3.v_2.i, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 200064, 0, 131026,
                    )
                }
            }
        }
    }

    /**
     * Ten shared instances, one for each kind from 0 to 9, so each piece of content is a single
     * object reused across compositions.
     */
    companion object {

        @JvmField
        val cardIntro = MaintenanceContentLambda(0)

        @JvmField
        val descriptionCard = MaintenanceContentLambda(1)

        @JvmField
        val confirmButton = MaintenanceContentLambda(2)

        @JvmField
        val notedButton = MaintenanceContentLambda(3)

        @JvmField
        val laterButton = MaintenanceContentLambda(4)

        @JvmField
        val noVehicleButton = MaintenanceContentLambda(5)

        @JvmField
        val exportPdfButton = MaintenanceContentLambda(6)

        @JvmField
        val logOilButton = MaintenanceContentLambda(7)

        @JvmField
        val logServiceButton = MaintenanceContentLambda(8)

        @JvmField
        val alreadyDoneButton = MaintenanceContentLambda(9)
    }
}
