package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.nordedex.congo.R;

import admin.config.ConfigComposables;
import app.admin.AdminComposables;
import app.maintenance.catalog.CatalogComposables;
import app.maintenance.catalog.StateSetterLambda;
import app.onboarding.ZoneScreens;
import app.vehicle2.ComposeSnippetsOne;
import app.vehicle2.FlagSetterAction;
import app.vin.VinComposables;
import arrows.ArrowIcons;
import common.IconCache;
import common.StringUtils;
import expand.CollapseIcons;
import functions.BinaryFunction;
import functions.ClickAction;
import geometry.PathHelpers;
import graphics.AppColors;
import graphics.ColorFactory;
import graphics.SolidColorBrush;
import helpers.ComposeUtils;
import lang.UnitResult;
import material.ActionButton;
import material.AppIcon;
import material.AppText;
import material.ToggleSwitch;
import path.PathCommands;
import resources.StringResources;
import style.ThemeValues;
import theme.ColorPalette;
import vector.IconSizeConstants;
import vector.VectorIcon;
import vector.VectorIconBuilder;

/** Compose content lambdas sharing one MutableState; the variant selects which content is drawn. */
public final class PasswordFieldContent implements BinaryFunction {
    public final int variant;
    public final MutableState state;

    /**
     * The variant is not range-checked. Any value outside 0 to 17 falls through to the character
     * counter.
     */
    public PasswordFieldContent(MutableState state, int i) {
        variant = i;
        this.state = state;
    }

    /**
     * o1 must be the Composer and o2 the integer change flags. Any other argument type throws
     * ClassCastException. Each branch returns the shared UnitResult instance.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        int variant = this.variant;
        UnitResult unit = UnitResult.INSTANCE;
        MutableState state = this.state;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o1;
                    // This is the standard Compose skip check, and it opens every branch. When the
                    // flags report no changed inputs and the composer permits skipping, the body
                    // is not re-run.
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The replace group brackets the remembered click action, so its slot
                        // stays at the same position on every recomposition.
                        composer.startReplaceGroup(-785859153);
                        Object remembered = composer.rememberedValue();
                        // Empty means this slot has never been filled, which is the first
                        // composition here. The action is created once and stored, and later
                        // recompositions reuse that same instance.
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new Loading(state, 10);
                            composer.updateRememberedValue(remembered);
                        }
                        ClickAction onClick = (ClickAction) remembered;
                        composer.endReplaceGroup();
                        ActionButton.render(onClick, null, false, null, null, null, null, null, null,
                                ScreenPreviewComposables.screenPreviewLambda1, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-1959680034);
                        boolean changed = composer.changed(state);
                        Object remembered = composer.rememberedValue();
                        // Unlike the other remembered actions, this one is also rebuilt when a
                        // different state object is passed in. That keeps the click from writing
                        // to a state it no longer belongs to.
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new Loading(state, 29);
                            composer.updateRememberedValue(remembered);
                        }
                        ClickAction onClick = (ClickAction) remembered;
                        composer.endReplaceGroup();
                        ActionButton.renderIcon(onClick, null, false, null, null, null, null,
                                CatalogComposables.catalogLabel, composer, 805306368, 510);
                    }
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(1550011119);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new StateSetterLambda(state, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        ClickAction onClick = (ClickAction) remembered;
                        composer.endReplaceGroup();
                        ActionButton.renderIcon(onClick, null, false, null, null, null, null,
                                ConfigComposables.configLabel, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-1538424654);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new StateSetterLambda(state, 10);
                            composer.updateRememberedValue(remembered);
                        }
                        ClickAction onClick = (ClickAction) remembered;
                        composer.endReplaceGroup();
                        ActionButton.renderIcon(onClick, null, false, null, null, null, null,
                                AdminComposables.actionLabel, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 4:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-1538394638);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new StateSetterLambda(state, 11);
                            composer.updateRememberedValue(remembered);
                        }
                        ClickAction onClick = (ClickAction) remembered;
                        composer.endReplaceGroup();
                        ActionButton.renderIcon(onClick, null, false, null, null, null, null,
                                AdminComposables.alternateActionLabel, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 5:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // True selects the visibility-off glyph with the hide-password
                        // description. False selects the visibility glyph with the show-password
                        // description. A null value throws on unboxing.
                        VectorIcon icon;
                        // Icons are built once and cached in static fields.
                        if ((Boolean) state.getValue()) {
                            icon = ComposeUtils.visibilityOffIcon;
                            if (icon == null) {
                                // The path coordinates below are laid out on a 24-unit square,
                                // matching the four 24 arguments. Moving points past 24 places
                                // them outside that square.
                                VectorIconBuilder builder = new VectorIconBuilder("Filled.VisibilityOff", 24.0F, 24.0F,
                                        24.0F, 24.0F, 0L, 0, false, 96);
                                int defaultSize = IconSizeConstants.defaultSize;
                                SolidColorBrush brush = new SolidColorBrush(AppColors.defaultColor);
                                PathCommands path = PathHelpers.startPath(12.0F, 7.0F);
                                path.curveToRelative(2.76F, 0.0F, 5.0F, 2.24F, 5.0F, 5.0F);
                                path.curveToRelative(0.0F, 0.65F, -0.13F, 1.26F, -0.36F, 1.83F);
                                path.lineToRelative(2.92F, 2.92F);
                                path.curveToRelative(1.51F, -1.26F, 2.7F, -2.89F, 3.43F, -4.75F);
                                path.curveToRelative(-1.73F, -4.39F, -6.0F, -7.5F, -11.0F, -7.5F);
                                path.curveToRelative(-1.4F, 0.0F, -2.74F, 0.25F, -3.98F, 0.7F);
                                path.lineToRelative(2.16F, 2.16F);
                                path.curveTo(10.74F, 7.13F, 11.35F, 7.0F, 12.0F, 7.0F);
                                path.close();
                                path.moveTo(2.0F, 4.27F);
                                path.lineToRelative(2.28F, 2.28F);
                                path.lineToRelative(0.46F, 0.46F);
                                path.curveTo(3.08F, 8.3F, 1.78F, 10.02F, 1.0F, 12.0F);
                                path.curveToRelative(1.73F, 4.39F, 6.0F, 7.5F, 11.0F, 7.5F);
                                path.curveToRelative(1.55F, 0.0F, 3.03F, -0.3F, 4.38F, -0.84F);
                                path.lineToRelative(0.42F, 0.42F);
                                path.lineTo(19.73F, 22.0F);
                                path.lineTo(21.0F, 20.73F);
                                PathHelpers.addLines(path, 3.27F, 3.0F, 2.0F, 4.27F);
                                path.moveTo(7.53F, 9.8F);
                                path.lineToRelative(1.55F, 1.55F);
                                path.curveToRelative(-0.05F, 0.21F, -0.08F, 0.43F, -0.08F, 0.65F);
                                path.curveToRelative(0.0F, 1.66F, 1.34F, 3.0F, 3.0F, 3.0F);
                                path.curveToRelative(0.22F, 0.0F, 0.44F, -0.03F, 0.65F, -0.08F);
                                path.lineToRelative(1.55F, 1.55F);
                                path.curveToRelative(-0.67F, 0.33F, -1.41F, 0.53F, -2.2F, 0.53F);
                                path.curveToRelative(-2.76F, 0.0F, -5.0F, -2.24F, -5.0F, -5.0F);
                                path.curveToRelative(0.0F, -0.79F, 0.2F, -1.53F, 0.53F, -2.2F);
                                path.close();
                                path.moveTo(11.84F, 9.02F);
                                path.lineToRelative(3.15F, 3.15F);
                                path.lineToRelative(0.02F, -0.16F);
                                path.curveToRelative(0.0F, -1.66F, -1.34F, -3.0F, -3.0F, -3.0F);
                                path.lineToRelative(-0.17F, 0.01F);
                                path.close();
                                VectorIconBuilder.addPath(builder, path.nodes, 0, brush);
                                icon = builder.build();
                                // The cache is written only after the icon is fully built. Until
                                // then, every composition that reaches this branch builds the path
                                // again.
                                ComposeUtils.visibilityOffIcon = icon;
                            }
                        } else {
                            icon = IconCache.visibilityIcon;
                            if (icon == null) {
                                VectorIconBuilder builder = new VectorIconBuilder("Filled.Visibility", 24.0F, 24.0F,
                                        24.0F, 24.0F, 0L, 0, false, 96);
                                int defaultSize = IconSizeConstants.defaultSize;
                                SolidColorBrush brush = new SolidColorBrush(AppColors.defaultColor);
                                PathCommands path = PathHelpers.startPath(12.0F, 4.5F);
                                path.curveTo(7.0F, 4.5F, 2.73F, 7.61F, 1.0F, 12.0F);
                                path.curveToRelative(1.73F, 4.39F, 6.0F, 7.5F, 11.0F, 7.5F);
                                path.reflectiveCurveToRelative(9.27F, -3.11F, 11.0F, -7.5F);
                                path.curveToRelative(-1.73F, -4.39F, -6.0F, -7.5F, -11.0F, -7.5F);
                                path.close();
                                path.moveTo(12.0F, 17.0F);
                                path.curveToRelative(-2.76F, 0.0F, -5.0F, -2.24F, -5.0F, -5.0F);
                                path.reflectiveCurveToRelative(2.24F, -5.0F, 5.0F, -5.0F);
                                path.reflectiveCurveToRelative(5.0F, 2.24F, 5.0F, 5.0F);
                                path.reflectiveCurveToRelative(-2.24F, 5.0F, -5.0F, 5.0F);
                                path.close();
                                path.moveTo(12.0F, 9.0F);
                                path.curveToRelative(-1.66F, 0.0F, -3.0F, 1.34F, -3.0F, 3.0F);
                                path.reflectiveCurveToRelative(1.34F, 3.0F, 3.0F, 3.0F);
                                path.reflectiveCurveToRelative(3.0F, -1.34F, 3.0F, -3.0F);
                                path.reflectiveCurveToRelative(-1.34F, -3.0F, -3.0F, -3.0F);
                                path.close();
                                VectorIconBuilder.addPath(builder, path.nodes, 0, brush);
                                icon = builder.build();
                                IconCache.visibilityIcon = icon;
                            }
                        }
                        // The description reads the same flag as the icon choice above, so the
                        // accessibility text names the action the glyph shows.
                        AppIcon.render(icon,
                                StringResources.stringResource(((Boolean) state.getValue()).booleanValue()
                                        ? R.string.login_hide_password_cd
                                        : R.string.login_show_password_cd, 0, composer), null,
                                ColorFactory.fromArgb(4287141544L), composer, 3072, 4);
                    }
                    return unit;
                }
            case 6:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(2011040057);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new StateSetterLambda(state, 19);
                            composer.updateRememberedValue(remembered);
                        }
                        ClickAction onClick = (ClickAction) remembered;
                        composer.endReplaceGroup();
                        // The label is variant 5 over the same state object. The icon therefore
                        // redraws from whatever value the click action leaves in the state.
                        ActionButton.renderLabel(onClick, null, false, null, null,
                                ComposableLambdaKt.rememberComposableLambda(-2111160644, true,
                                        new PasswordFieldContent(state, 5), composer, 54), composer, 196614, 30);
                    }
                    return unit;
                }
            // Variants 7, 8, 9, 10 and 16 all draw the same switch from the Boolean state. A null
            // value throws on unboxing.
            case 7:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ToggleSwitch.INSTANCE.render((Boolean) state.getValue(), composer, 0);
                    }
                    return unit;
                }
            case 8:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ToggleSwitch.INSTANCE.render((Boolean) state.getValue(), composer, 0);
                    }
                    return unit;
                }
            case 9:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ToggleSwitch toggleSwitch = ToggleSwitch.INSTANCE;
                        int zoneIndex = ZoneScreens.DEFAULT_INDEX;
                        toggleSwitch.render((Boolean) state.getValue(), composer, 0);
                    }
                    return unit;
                }
            case 10:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ToggleSwitch.INSTANCE.render((Boolean) state.getValue(), composer, 0);
                    }
                    return unit;
                }
            case 11:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Variants 11 to 15 each use their own group key and their own action id.
                        // Reusing a key or an id across branches would mix up their remembered
                        // slots or their actions.
                        composer.startReplaceGroup(1792140773);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new FlagSetterAction(state, 10);
                            composer.updateRememberedValue(remembered);
                        }
                        ClickAction onClick = (ClickAction) remembered;
                        composer.endReplaceGroup();
                        ActionButton.renderIcon(onClick, null, false, null, null, null, null,
                                ComposeSnippetsOne.snippetP, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 12:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(1792242474);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new FlagSetterAction(state, 12);
                            composer.updateRememberedValue(remembered);
                        }
                        ClickAction onClick = (ClickAction) remembered;
                        composer.endReplaceGroup();
                        ActionButton.renderIcon(onClick, null, false, null, null, null, null,
                                ComposeSnippetsOne.snippetX, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 13:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(1792323554);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new FlagSetterAction(state, 13);
                            composer.updateRememberedValue(remembered);
                        }
                        ClickAction onClick = (ClickAction) remembered;
                        composer.endReplaceGroup();
                        ActionButton.renderIcon(onClick, null, false, null, null, null, null,
                                ComposeSnippetsOne.snippetB, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 14:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(1792357153);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new FlagSetterAction(state, 14);
                            composer.updateRememberedValue(remembered);
                        }
                        ClickAction onClick = (ClickAction) remembered;
                        composer.endReplaceGroup();
                        ActionButton.render(onClick, null, false, null, null, null, null, null, null,
                                ComposeSnippetsOne.snippetE, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 15:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-1991724032);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new FlagSetterAction(state, 26);
                            composer.updateRememberedValue(remembered);
                        }
                        ClickAction onClick = (ClickAction) remembered;
                        composer.endReplaceGroup();
                        ActionButton.renderLabel(onClick, null, false, null, null, VinComposables.cameraLambda,
                                composer, 196614, 30);
                    }
                    return unit;
                }
            case 16:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ToggleSwitch.INSTANCE.render((Boolean) state.getValue(), composer, 0);
                    }
                    return unit;
                }
            case 17:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        int styleId = ThemeValues.styleId;
                        // Both the icon and its description flip on the same Boolean. True shows
                        // the collapse glyph, false shows the expand glyph.
                        AppIcon.render(((Boolean) state.getValue()).booleanValue() ? CollapseIcons.lessIcon()
                                : ArrowIcons.moreIcon(),
                                ((Boolean) state.getValue()).booleanValue() ? "R\u00e9duire" : "En savoir plus", null,
                                ThemeValues.iconTint, composer, 3072, 4);
                    }
                    return unit;
                }
            // Any variant below 0 or above 17 lands here, so state must hold a String.
            default:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The count is the String's UTF-16 length. For example, "hello" displays
                        // as "5/500". The 500 is display text only; nothing here limits input. A
                        // null value throws.
                        String counter = StringUtils.concat(((String) state.getValue()).length(), "/500");
                        // The counter text is fixed at 11 sp, independent of the field's own text
                        // size.
                        long fontSize = ComposeUtils.sp(11);
                        AppText.text(counter, null, ColorPalette.textSecondary, fontSize, null, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
                    }
                    return unit;
                }
        }
    }
}
