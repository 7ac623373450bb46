/*
 * Supplies ten fixed pieces of button and message content as enum constants, each usable directly
 * as a three-argument composable lambda taking a scope, a Composer and a changed mask. invoke
 * returns early through skipToGroupEnd when the mask and composer allow skipping, otherwise it
 * dispatches on the constant. Nine constants make a single ea_2.b call with a French label, three
 * of them passing ColorPalette.primary. SuppressionInfoMessage instead builds a column node by
 * hand and places a title and an explanation inside it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package admin.config

import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import ads.ComposeScopes
import app.delegate.ScreenComposables
import d1.i_2
import d1.u_2
import d2.c0_2
import f3.v_2
import q2.y0_2
import q8.ColorPalette
import u1.ea_2

/**
 * The scope argument is never read, so each constant gives the same content under any scope.
 */
internal enum class VehicleActionContent : Function3<Any, Composer, Int, Unit> {
    ValiderButton, RetirerGarageButton, LeConserverButton,
    AnnulerButton, InvitationScanButton, TransfererButton,
    AjouterChauffeurButton, FermerButton, RetirerButton,
    SuppressionInfoMessage;

    /**
     * The mask test keeps bits 0, 4 and 6: changed = 16 can skip, while 17 or 80 always recomposes
     * because the masked value is no longer 16.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: reuse the previous content
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Every constant has its own branch, so adding a constant needs a branch here.
        when (this) {
            ValiderButton -> ea_2.b(
                "Valider", null, ColorPalette.primary, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 390, 0, 131066
            )
            RetirerGarageButton -> ea_2.b(
                "Retirer de mon garage", null, ColorPalette.primary, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
                0, null, composer, 390, 0, 131066
            )
            LeConserverButton -> ea_2.b(
                "Le conserver", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 6, 0, 131070
            )
            AnnulerButton -> ea_2.b(
                "Annuler", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                6, 0, 131070
            )
            InvitationScanButton -> ea_2.b(
                "J'ai re\u00e7u une invitation \u2014 scanner le code", null, 0L, 0L, null, null, null,
                0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
            )
            TransfererButton -> ea_2.b(
                "Transf\u00e9rer la propri\u00e9t\u00e9 (vente)", null, 0L, 0L, null, v_2.p, null, 0L,
                null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038
            )
            AjouterChauffeurButton -> ea_2.b(
                "Ajouter un chauffeur", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 6, 0, 131070
            )
            FermerButton -> ea_2.b(
                "Fermer", null, ColorPalette.primary, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 390, 0, 131066
            )
            RetirerButton -> ea_2.b(
                "Retirer", null, c0_2.c(4291176488L), b0.d_2.B(12), null, null, null, 0L, null, 0L, 0,
                false, 0, 0, null, composer, 3462, 0, 131058
            )
            SuppressionInfoMessage -> {
                val padding = 14f
                val modifierCompanion = x1.l_2.a
                val paddedModifier = b_2.j(modifierCompanion, padding)
                // Column layout node holding the title and the explanation text
                composer.startReplaceableGroup(-483455358)
                // The measure policy is computed before the node exists and is written onto it
                // later by the Updater.
                val measurePolicy = u_2.a(i_2.c, x1.b_2.A, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeConstructor = s2.j.b
                val materializer = y0_2.h(paddedModifier)
                // The applier check runs before startReusableNode, so no node is created or reused
                // without one.
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // On first composition a new node comes from nodeConstructor; on recomposition the
                // existing node is reused, and the setters below act on whichever one is current.
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater<s2.k>(composer)
                updater.set(measurePolicy, s2.j.f)
                updater.set(localMap, s2.j.e)
                val setCompositeKeyHash = s2.j.g
                // The hash is written on insertion, or on recomposition only when the remembered
                // value differs from compoundKeyHash, so an unchanged hash is not written again.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ScreenComposables.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                // Runs after the node setters so the materializer works on the node just
                // configured, and before the two texts that sit inside the column.
                ScreenComposables.materializeNode(
                    0, materializer, SkippableUpdater<s2.k>(composer),
                    composer, 2058660585
                )
                // Title of the message, passing v_2.p in the same argument position
                // TransfererButton uses.
                ea_2.b(
                    "V\u00e9hicule c\u00e9d\u00e9", null, 0L, 0L, null, v_2.p, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 196608, 0, 131038
                )
                val bodyFontSize = f3.a_2.e(modifierCompanion, 4f, composer, 6, 13)
                ea_2.b(
                    "Vous conservez l'historique que vous avez saisi, en lecture seule. Les entretiens r\u00e9alis\u00e9s apr\u00e8s la vente appartiennent au nouveau propri\u00e9taire et ne vous sont pas transmis.",
                    null, ColorPalette.textSecondary, bodyFontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    3456, 0, 131058
                )
                // Closes the node and groups opened for the column
                ComposeScopes.endColumn(composer)
            }
        }
    }
}
