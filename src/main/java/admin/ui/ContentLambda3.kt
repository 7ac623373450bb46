/*
 * Draws a Compose body from a scope, a composer and a changed mask, with the body picked by kind.
 * Kind 0 draws the admin navigation items from a shared MutableState tab, adding the Config item
 * only when flag is true. Kind 1 draws a role-prefixed chat line. Kind 2 draws a decode button
 * body. Kind 3 draws an intervention report card. Any other kind draws payload as text styled by
 * flag. Each branch checks the mask before casting payload, so a wrong payload type only fails
 * when that branch draws.
 */
package admin.ui

import admin.AdminComposableLambdas
import app.activation.accentColor
import app.activation.bodyColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.admin.ChatMessage2 as AssistantChatMessage
import app.admin.AssistantMessage
import app.admin.UserMessage
import app.ui.MutableStateSetter as StateLambda
import com.nordedex.congo.R
import app.data.dao.InterventionReportEntity
import app.delegate.ScreenComposables
import graphics.AppColors
import graphics.ColorFactory
import icons.IconVectors
import layout.ButtonScope
import layout.CardScope
import material.ActionButton
import material.CircularProgress
import material.IconComposables
import material.NavigationBarItem
import material.TextComposables
import modifier.ModifierCompanion
import resources.StringResources
import text.TextWeights
import theme.ColorPalette
import ui.AppUtils
import app.vehicle2.AddVehicleVinUiState
import kotlin.NoWhenBranchMatchedException

/**
 * Contenus Compose à trois paramètres (portée, composer, masque), choisis selon [kind].
 */
class ContentLambda3(
    private val payload: Any?,
    private val flag: Boolean,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Secondary constructor with flag first. A call such as ContentLambda3(flag, adminTabMode, 0)
     * can only match this one, because a MutableState cannot be passed as the primary
     * constructor's Boolean. It forwards the values to the primary constructor in its order.
     */
    constructor(flag: Boolean, payload: Any?, kind: Int) : this(payload, flag, kind)

    /**
     * Dispatch on kind. Values other than 0 to 3 draw payload as a plain text.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit = when (kind) {
        0 -> {
            val tab = p1 as ButtonScope
            val changed = p2 as Composer
            var bits = (p3 as Number).toInt()
            val currentTab = payload as MutableState<Any?>
            // When the scope's mask bits are unset, they are filled from whether the scope
            // changed. For example, p3 = 0 with an unchanged scope gives bits = 2, and p3 = 16
            // gives bits = 18.
            if ((bits and 0xe) == 0) {
                bits = bits or if (changed.changed(tab)) 4 else 2
            }
            // Only bits equal to 18 under 0x5b allow skipping. From the example above, bits 18
            // gives 18 and skips if the composer is skipping. Bits 2 gives 2 and is drawn.
            if ((bits and 0x5b) == 18 && changed.skipping) {
                changed.skipToGroupEnd()
            } else {
                // Onglet Vue d'ensemble
                val overviewSelected = currentTab.value === AdminTab.OVERVIEW
                // Each tab's click handler is created once, under its own group key, when the slot
                // is Composer.Empty, and is then reused. All handlers capture currentTab and
                // differ only by the code passed to StateLambda: 20 for this tab, then 21 through
                // 25 for the others.
                changed.startReplaceGroup(44814586)
                var overviewClick = changed.rememberedValue()
                if (overviewClick === Composer.Empty) {
                    overviewClick = StateLambda(currentTab, 20)
                    changed.updateRememberedValue(overviewClick)
                }
                changed.endReplaceGroup()
                // The same color goes into the first two color slots of every tab's colors.
                val selectedColor = ColorTokens.selectedColor
                // Keeps the scope bits and adds fixed flags. For example, bits 18 gives 18 and 0xe
                // = 2, then 2 or 0x180d80 = 0x180d82. All tabs pass this same value.
                val itemBits = bits and 0xe or 0x180d80
                // Every tab shares this call shape: the same scope, colors recipe, itemBits and
                // 344. Each tab gets its own icon and label content from AdminComposableLambdas.
                NavigationBarItem.navigationBarItem(
                    tab,
                    overviewSelected,
                    overviewClick as () -> Unit,
                    AdminComposableLambdas.overviewTabIcon,
                    null,
                    false,
                    AdminComposableLambdas.overviewTabLabel,
                    false,
                    ActionButton.navigationItemColors(
                        selectedColor,
                        selectedColor,
                        ColorFactory.fromArgb(4292932350L),
                        0L,
                        0L,
                        changed,
                        438,
                        120),
                    null,
                    changed,
                    itemBits,
                    344
                )

                // Onglet Véhicules
                val vehiclesSelected = currentTab.value === AdminTab.VEHICLES
                changed.startReplaceGroup(44834938)
                var vehiclesClick = changed.rememberedValue()
                if (vehiclesClick === Composer.Empty) {
                    // Code 21 is the Vehicles tab's handler code, kept distinct from the other
                    // tabs' codes.
                    vehiclesClick = StateLambda(currentTab, 21)
                    changed.updateRememberedValue(vehiclesClick)
                }
                changed.endReplaceGroup()
                NavigationBarItem.navigationBarItem(
                    tab,
                    vehiclesSelected,
                    vehiclesClick as () -> Unit,
                    AdminComposableLambdas.vehiclesTabIcon,
                    null,
                    false,
                    AdminComposableLambdas.vehiclesTabLabel,
                    false,
                    ActionButton.navigationItemColors(
                        selectedColor,
                        selectedColor,
                        ColorFactory.fromArgb(4292932350L),
                        0L,
                        0L,
                        changed,
                        438,
                        120),
                    null,
                    changed,
                    itemBits,
                    344
                )

                // Onglet DTC
                val dtcSelected = currentTab.value === AdminTab.DTC
                changed.startReplaceGroup(44855253)
                var dtcClick = changed.rememberedValue()
                if (dtcClick === Composer.Empty) {
                    dtcClick = StateLambda(currentTab, 22)
                    changed.updateRememberedValue(dtcClick)
                }
                changed.endReplaceGroup()
                NavigationBarItem.navigationBarItem(
                    tab,
                    dtcSelected,
                    dtcClick as () -> Unit,
                    AdminComposableLambdas.dtcTabIcon,
                    null,
                    false,
                    AdminComposableLambdas.dtcTabLabel,
                    false,
                    ActionButton.navigationItemColors(
                        selectedColor,
                        selectedColor,
                        ColorFactory.fromArgb(4292932350L),
                        0L,
                        0L,
                        changed,
                        438,
                        120),
                    null,
                    changed,
                    itemBits,
                    344
                )

                // Onglet Revenus
                val revenueSelected = currentTab.value === AdminTab.REVENUE
                changed.startReplaceGroup(44873881)
                var revenueClick = changed.rememberedValue()
                if (revenueClick === Composer.Empty) {
                    revenueClick = StateLambda(currentTab, 23)
                    changed.updateRememberedValue(revenueClick)
                }
                changed.endReplaceGroup()
                NavigationBarItem.navigationBarItem(
                    tab,
                    revenueSelected,
                    revenueClick as () -> Unit,
                    AdminComposableLambdas.revenueTabIcon,
                    null,
                    false,
                    AdminComposableLambdas.revenueTabLabel,
                    false,
                    ActionButton.navigationItemColors(
                        selectedColor,
                        selectedColor,
                        ColorFactory.fromArgb(4292932350L),
                        0L,
                        0L,
                        changed,
                        438,
                        120),
                    null,
                    changed,
                    itemBits,
                    344
                )

                // Onglet Acquisition
                val acquisitionSelected = currentTab.value === AdminTab.ACQUISITION
                changed.startReplaceGroup(44894109)
                var acquisitionClick = changed.rememberedValue()
                if (acquisitionClick === Composer.Empty) {
                    acquisitionClick = StateLambda(currentTab, 24)
                    changed.updateRememberedValue(acquisitionClick)
                }
                changed.endReplaceGroup()
                NavigationBarItem.navigationBarItem(
                    tab,
                    acquisitionSelected,
                    acquisitionClick as () -> Unit,
                    AdminComposableLambdas.acquisitionTabIcon,
                    null,
                    false,
                    AdminComposableLambdas.acquisitionTabLabel,
                    false,
                    ActionButton.navigationItemColors(
                        selectedColor,
                        selectedColor,
                        ColorFactory.fromArgb(4292932350L),
                        0L,
                        0L,
                        changed,
                        438,
                        120),
                    null,
                    changed,
                    itemBits,
                    344
                )

                // Onglet Config, affiché seulement si flag est vrai
                if (flag) {
                    // Config's group and item exist only while flag is true. Because Config comes
                    // after the other tabs, turning flag on or off adds or removes only a trailing
                    // group, and the earlier tabs keep their remembered handlers.
                    val configSelected = currentTab.value === AdminTab.CONFIG
                    changed.startReplaceGroup(44915800)
                    var configClick = changed.rememberedValue()
                    if (configClick === Composer.Empty) {
                        configClick = StateLambda(currentTab, 25)
                        changed.updateRememberedValue(configClick)
                    }
                    changed.endReplaceGroup()
                    NavigationBarItem.navigationBarItem(
                        tab,
                        configSelected,
                        configClick as () -> Unit,
                        AdminComposableLambdas.configTabIcon,
                        null,
                        false,
                        AdminComposableLambdas.configTabLabel,
                        false,
                        ActionButton.navigationItemColors(
                            selectedColor,
                            selectedColor,
                            ColorFactory.fromArgb(4292932350L),
                            0L,
                            0L,
                            changed,
                            438,
                            120),
                        null,
                        changed,
                        itemBits,
                        344
                    )
                }
            }
            Unit
        }
        1 -> {
            val item = p1 as CardScope
            val composer = p2 as Composer
            val bits = (p3 as Number).toInt()
            // Payload must be a chat message of the aliased type, or this cast fails.
            val message = payload as AssistantChatMessage
            // The body is skipped when bits and 0x51 equals 16 and the composer is skipping. For
            // example, 16 skips, while 17 gives 17 and is drawn.
            if ((bits and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The message content is formatted into a role-specific string resource: one for
                // user messages and one for assistant messages. Each uses its own replace group.
                val roleLabel = when (message) {
                    is UserMessage -> {
                        composer.startReplaceGroup(1292684989)
                        val label = StringResources.formattedStringResource(
                            R.string.admin_config_assistant_you,
                            arrayOf<Any?>(message.content),
                            composer
                        )
                        composer.endReplaceGroup()
                        label
                    }

                    is AssistantMessage -> {
                        composer.startReplaceGroup(1292695420)
                        val label = StringResources.formattedStringResource(
                            R.string.admin_config_assistant_ai,
                            arrayOf<Any?>(message.content),
                            composer
                        )
                        composer.endReplaceGroup()
                        label
                    }

                    else -> {
                        // Any other message subtype opens and closes an empty group, then throws
                        // NoWhenBranchMatchedException, which aborts this composition.
                        composer.startReplaceGroup(1292682202)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
                // The text gets 10f padding through the given modifier. Its color is a fixed ARGB
                // value when flag is true and the default color otherwise.
                TextComposables.text(
                    roleLabel,
                    androidx.compose.foundation.layout.b_2.j(ModifierCompanion, 10f),
                    if (flag) ColorFactory.fromArgb(4279050551L) else AppColors.defaultColor,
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
                    48,
                    0,
                    131064
                )
            }
            Unit
        }
        2 -> {
            val buttonScope = p1 as ButtonScope
            val composer = p2 as Composer
            val bits = (p3 as Number).toInt()
            if ((bits and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else if ((payload as AddVehicleVinUiState).decodingFull) {
                // Each of the three branches uses its own group key, so the composer treats
                // switching between spinner, icon with text, and text only as replacing content.
                composer.startReplaceGroup(2143666184)
                CircularProgress.indicator(
                    androidx.compose.foundation.layout.c_2.m(ModifierCompanion, 18f),
                    0L,
                    2f,
                    0L,
                    0,
                    composer,
                    390,
                    26
                )
                composer.endReplaceGroup()
            } else if (!flag) {
                composer.startReplaceGroup(2029380687)
                IconComposables.icon(
                    IconVectors.decodeIcon(),
                    null,
                    androidx.compose.foundation.layout.c_2.m(ModifierCompanion, 16f),
                    0L,
                    composer,
                    432,
                    8
                )
                AppUtils.Spacer(androidx.compose.foundation.layout.c_2.p(ModifierCompanion, 4f), composer, 6)
                TextComposables.text(
                    StringResources.stringResource(R.string.add_vehicle_decode, 0, composer),
                    null,
                    0L,
                    ScreenComposables.packIntBits(12),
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
                    3072,
                    0,
                    131062
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(2143689233)
                TextComposables.text(
                    StringResources.stringResource(R.string.add_vehicle_decode, 0, composer),
                    null,
                    0L,
                    ScreenComposables.packIntBits(12),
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
                    3072,
                    0,
                    131062
                )
                composer.endReplaceGroup()
            }
            Unit
        }
        3 -> {
            val card = p1 as CardScope
            val composer = p2 as Composer
            val bits = (p3 as Number).toInt()
            val report = payload as InterventionReportEntity
            if ((bits and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Blank means empty or whitespace only. For example, " " falls back to the
                // technician fallback string, while "Marc" is used as is.
                composer.startReplaceGroup(-767739383)
                val technician = report.technicianName
                val technicianLabel = if (technician.isBlank()) {
                    StringResources.stringResource(R.string.vehicle_detail_field_report_technician_fallback, 0, composer)
                } else {
                    technician
                }
                composer.endReplaceGroup()
                // The chosen technician label is inserted into the report title resource, which is
                // drawn with titleWeight.
                val title = StringResources.formattedStringResource(
                    R.string.vehicle_detail_field_report_title,
                    arrayOf<Any?>(technicianLabel),
                    composer
                )
                TextComposables.text(
                    title,
                    null,
                    0L,
                    ScreenComposables.packIntBits(14),
                    null,
                    TextWeights.titleWeight,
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
                    199680,
                    0,
                    131030
                )
                // Espacement puis ouverture du groupe du résumé, refermé après le test
                com.google.android.gms.internal.mlkit_common.a_2.q(ModifierCompanion, 4f, composer, 6, -767731903)
                // Recommendations are drawn only when not blank. The closing endReplaceGroup runs
                // in both cases, keeping the group opened just above balanced.
                if (!report.recommendations.isBlank()) {
                    TextComposables.text(
                        report.recommendations,
                        null,
                        ColorPalette.mutedText,
                        ScreenComposables.packIntBits(12),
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
                }
                composer.endReplaceGroup()
                // Kilométrage affiché seulement s'il est positif
                var mileage = report.mileageKm
                // Null and non-positive values are hidden. For example, mileageKm 0 or -5 draws
                // nothing, while 12500 is drawn through vehicle_detail_at_km.
                if (mileage == null || mileage <= 0) {
                    mileage = null
                }
                // This group is opened even when no mileage is drawn, so the group structure is
                // the same either way.
                composer.startReplaceGroup(-767726963)
                if (mileage != null) {
                    TextComposables.text(
                        StringResources.formattedStringResource(
                            R.string.vehicle_detail_at_km,
                            arrayOf<Any?>(mileage.toInt()),
                            composer
                        ),
                        null,
                        ColorPalette.mutedText,
                        ScreenComposables.packIntBits(11),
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
                }
                composer.endReplaceGroup()
                // flag picks the last line: vehicle_detail_pdf_available when true,
                // vehicle_detail_local_extracts otherwise.
                TextComposables.text(
                    StringResources.stringResource(
                        if (flag) R.string.vehicle_detail_pdf_available else R.string.vehicle_detail_local_extracts,
                        0,
                        composer
                    ),
                    null,
                    ColorPalette.mutedText,
                    ScreenComposables.packIntBits(11),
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
            }
            Unit
        }
        else -> {
            val buttonScope = p1 as ButtonScope
            val composer = p2 as Composer
            val bits = (p3 as Number).toInt()
            if ((bits and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // flag drives the style. True gives selectedWeight with accentColor, false gives
                // normalWeight with bodyColor. Each color value is converted with toLong before
                // being passed as the text color.
                val water = if (flag) TextWeights.selectedWeight else TextWeights.normalWeight
                val iconName = if (flag) accentColor.value.toLong() else bodyColor.value.toLong()
                // Payload must be a String for this kind.
                TextComposables.text(
                    payload as String,
                    null,
                    iconName,
                    0L,
                    null,
                    water,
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
                    0,
                    0,
                    131034
                )
            }
            Unit
        }
    }
}
