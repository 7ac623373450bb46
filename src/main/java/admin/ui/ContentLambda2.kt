/*
 * Draws a Compose body from a composer and a changed mask, with the body picked by kind. Kind 0
 * draws a navigation bar whose items come from ContentLambda3 kind 0. Kind 1 builds a column
 * holding a help text, a spacer and a mileage text field bound to a MutableState<String>. Any
 * other kind draws a single title text. Each branch first checks the mask and skips when the
 * composer allows it. Only after that does it cast payload to the type it needs, so a payload of
 * the wrong type fails only when that branch actually draws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package admin.ui

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier

import com.nordedex.congo.R

import app.buffer.ComposeHelpers
import app.delegate.ScreenComposables
import app.ui.maintenance.Loaded
import graphics.AppColors
import ads.ComposeScopes
import input.ValueChangeLambda
import layout.Arrangement2
import layout.BoxLayoutFactory
import material.ExposedTextFieldHelper
import material.NavigationBarItem
import material.TextComposables
import measure.ComposableLambdaHelper
import modifier.Alignments
import modifier.ModifierCompanion
import node.ComposeNodeConstants
import resources.StringResources
import theme.ColorPalette
import ui.AppUtils
import vehicle.ModeLabels

/**
 * Contenus Compose à deux paramètres (composer, masque), choisis selon [kind].
 */
class ContentLambda2(
    private val flag: Boolean,
    private val payload: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    /**
     * Dispatch on kind. Only 0 and 1 have their own branch, and every other value, negative ones
     * included, takes the title branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit = when (kind) {
        0 -> {
            val composer = p1 as Composer
            // Skip check on the changed mask. A mask of 2 gives 2 and 11 = 2, so the body is
            // skipped if the composer is also skipping. A mask of 3 gives 3, which fails the test,
            // so the body is drawn.
            if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val containerColor = AppColors.defaultColor
                // Unchecked cast. The same state object is handed to ContentLambda3, so the tab
                // items read and change the very state this caller owns.
                val adminTabMode = payload as MutableState<AdminTab>
                // The bar uses the default color and the 8f value. Its content is wrapped with
                // composableLambda under a fixed key, so the tab row is its own recomposable scope
                // inside the bar.
                NavigationBarItem.navigationBar(
                    null,
                    containerColor,
                    0L,
                    8f,
                    null,
                    composableLambda(
                        composer,
                        -2065072225,
                        true,
                        ContentLambda3(flag, adminTabMode, 0)
                    ),
                    composer,
                    199728
                )
            }
            Unit
        }
        1 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val mileageDraft = payload as MutableState<String>
                // Colonne : aide, espacement puis champ de saisie du kilométrage
                composer.startReplaceableGroup(-483455358)
                val colGroup = BoxLayoutFactory.columnMeasurePolicy(Arrangement2.top, Alignments.start, composer, 0)
                // The compound key hash and the current composition locals are read before the
                // node exists, so the updater calls below can write them into it.
                composer.startReplaceableGroup(-1323940314)
                val currentCompositeKeyHash = composer.compoundKeyHash
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val constructImportComposite = ComposeNodeConstants.nodeFactory
                val intMask = ComposableLambdaHelper.modifierMaterializer(ModifierCompanion)
                // invalidApplier raises an error when the composer's applier is not an Applier,
                // before any node is created.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // Two replaceable groups and a reusable node are opened here, and none of them is
                // closed in this method. The column's children are emitted between this point and
                // the final ComposeScopes.endColumn call, so that call must stay last.
                composer.startReusableNode()
                // On first composition (inserting), a new node is built from the node factory. On
                // recomposition, the existing node is reused instead.
                if (composer.inserting) {
                    composer.createNode(constructImportComposite)
                } else {
                    composer.useNode()
                }

                val updater = Updater<s2.k>(composer)
                updater.set(colGroup, ComposeNodeConstants.setMeasurePolicy)
                updater.set(currentCompositionLocalMap, ComposeNodeConstants.setCompositionLocalMap)
                val importerThread = ComposeNodeConstants.setCompositeKeyHash
                // The key hash is written only when the node is new, or when the remembered hash
                // no longer matches the current one. This avoids a redundant write on every
                // recomposition.
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    ComposeHelpers.updateCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, importerThread)
                }
                ComposeHelpers.invokeContent(
                    0,
                    intMask,
                    SkippableUpdater<s2.k>(composer),
                    composer,
                    2058660585
                )

                TextComposables.text(
                    StringResources.stringResource(R.string.vehicle_detail_correct_mileage_help, 0, composer),
                    null,
                    ColorPalette.mutedText,
                    ScreenComposables.packIntBits(13),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3456,
                    0,
                    131058
                )
                AppUtils.Spacer(androidx.compose.foundation.layout.c_2.g(ModifierCompanion, 12f), composer, 6)
                val composer12 = mileageDraft.value
                // A draft is flagged as an error only when it is non-empty and flag is false. An
                // empty draft is never an error. With "12a" and flag false the field shows an
                // error, and with flag true it does not.
                val isError = mileageDraft.value.length > 0 && !flag
                composer.startReplaceGroup(-915609979)
                // The change callback is created only when the slot is still Composer.Empty and is
                // then stored. Every later recomposition passes the same ValueChangeLambda
                // instance, which is bound to mileageDraft.
                var onValueChange = composer.rememberedValue()
                if (onValueChange === Composer.Empty) {
                    onValueChange = ValueChangeLambda(mileageDraft, 10)
                    composer.updateRememberedValue(onValueChange)
                }
                composer.endReplaceGroup()
                // The field shows the current draft value and reports edits through the remembered
                // callback. Its label is ModeLabels.mileageLabel and its error state is isError.
                ExposedTextFieldHelper.textField(
                    composer12,
                    onValueChange as (String) -> Unit,
                    null,
                    false,
                    false,
                    null,
                    ModeLabels.mileageLabel,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    isError,
                    null,
                    null,
                    null,
                    true,
                    0,
                    0,
                    null,
                    null,
                    null,
                    composer,
                    1572912,
                    12582912,
                    0,
                    8249276
                )
                // Must come after every child of the column, since the groups and node opened
                // above stay open until here.
                ComposeScopes.endColumn(composer)
            }
            Unit
        }
        else -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // When flag is true, payload must be a help-screen Loaded state, and a null title falls
                // back to the short label. When flag is false, payload is not read.
                val title = if (flag) {
                    (payload as Loaded).selectedTitle ?: "Aide"
                } else {
                    "Aide & support"
                }
                TextComposables.text(
                    title,
                    null,
                    AppColors.defaultColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    384,
                    0,
                    131066
                )
            }
            Unit
        }
    }
}
