/*
 * Renders one of nineteen switch branches of Compose content around a single MutableState. The
 * branches are text buttons whose cached click lambdas capture the state, icons that read the
 * state as a Boolean, and a character counter that reads it as a String. Compose calls invoke with
 * a Composer and change flags. Each branch either skips its group or emits content, then returns
 * the same Unit. Click lambdas are cached in the composer's slot table inside a keyed replace
 * group, so later recompositions reuse one instance. Variant 6 nests a variant-5 instance over the
 * same state as its content, tying the visibility button to its icon.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ExpandLessKt;
import androidx.compose.material.icons.filled.ExpandMoreKt;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.TextUnitKt;

import com.nordedex.congo.R;

import app.maintenance.catalog.StateSetterLambda;
import app.onboarding.ZoneScreens;
import app.vehicle2.ComposeSnippetsOne;
import app.vehicle2.FlagSetterAction;
import app.vin.VinComposables;
import functions.BinaryFunction;
import graphics.ColorFactory;
import resources.StringResources;
import theme.ColorPalette;
import u1.ea_2;
import u1.g2_2;
import u1.h3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Compose content lambdas sharing one MutableState; the variant selects which content is drawn. */
public final class PasswordFieldContent implements BinaryFunction {
    /**
     * Fixed at construction. Values 0 to 17 have their own cases; every other value, including
     * negatives, falls to the counter branch.
     */
    public final int variant;
    /**
     * Shared by all branches of one instance. Variants 5, 6, 7 to 10, 16 and 17 cast its value to
     * Boolean, and the default branch casts it to String. A value of the other type throws
     * ClassCastException, and a null Boolean throws on unboxing.
     */
    public final MutableState state;

    /**
     * The state comes first and the variant second, the reverse of the field order; callers such
     * as case 6 follow this order.
     */
    public PasswordFieldContent(MutableState state, int i) {
        variant = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int variant = this.variant;
        // The single Unit instance returned by every branch, whether it skipped or drew.
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o1;
                    // This skip test is repeated in every branch. With flags 2 (2 & 0xb = 2) and a
                    // skipping composer, nothing is emitted; any other masked value draws the
                    // content again.
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The keyed replace group scopes the remembered slot to this call site.
                        // The start and end calls must stay paired around the remember block, or
                        // the slot table goes out of step.
                        composer.startReplaceGroup(-785859153);
                        Object remembered = composer.rememberedValue();
                        // The Empty sentinel marks the first composition at this slot.
                        // FlagSetterAction variant 10 is built once and stored, and later passes
                        // read back that same instance. There is no changed check, so the first
                        // captured state is kept.
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new FlagSetterAction(state, 10);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The cached click lambda and screenPreviewLambda1, which wraps
                        // ActionButtonContent.OK, are handed to g2_2.a together with fixed flag
                        // values.
                        g2_2.a(onClick, null, false, null, null, null, null, null, null,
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
                        // Unlike the other click branches, this one also rebuilds when
                        // composer.changed reports a different state than last time. As a result,
                        // variant 29 captures the state passed in the current composition.
                        boolean changed = composer.changed(state);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new FlagSetterAction(state, 29);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        g2_2.r(onClick, null, false, null, null, null, null,
                                ComposeSnippetsOne.cancelButtonDefault, composer, 805306368, 510);
                    }
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Cases 2, 3 and 4 cache StateSetterLambda with variants 4, 10 and 11.
                        // Cases 2 and 3 pass cancelButtonDefault as content, while case 4 passes
                        // closeButtonTwo.
                        composer.startReplaceGroup(1550011119);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new StateSetterLambda(state, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        g2_2.r(onClick, null, false, null, null, null, null,
                                ComposeSnippetsOne.cancelButtonDefault, composer, 805306374, 510);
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
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        g2_2.r(onClick, null, false, null, null, null, null,
                                ComposeSnippetsOne.cancelButtonDefault, composer, 805306374, 510);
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
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        g2_2.r(onClick, null, false, null, null, null, null,
                                ComposeSnippetsOne.closeButtonTwo, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 5:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ImageVector icon;
                        // The icons are built once and cached by the icon library.
                        if ((Boolean) state.getValue()) {
                            // True selects VisibilityOff with the hide-password description; false
                            // selects Visibility with the show-password description. Both choices
                            // read the same state value.
                            icon = VisibilityOffKt.getVisibilityOff(Icons.Filled.INSTANCE);
                        } else {
                            icon = VisibilityKt.getVisibility(Icons.Filled.INSTANCE);
                        }
                        // The tint comes from a fixed ARGB literal through ColorFactory rather
                        // than from the palette.
                        h3_2.b(icon,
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
                        // StateSetterLambda variant 19 is cached once as the click, like the other
                        // remember blocks without a changed check.
                        composer.startReplaceGroup(2011040057);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new StateSetterLambda(state, 19);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        g2_2.i(onClick, null, false, null, null,
                                ComposableLambdaKt.rememberComposableLambda(-2111160644, true,
                                        new PasswordFieldContent(state, 5), composer, 54), composer, 196614, 30);
                    }
                    return unit;
                }
            case 7:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Variants 7 to 10 and 16 draw the same dropdown trailing arrow, passing
                        // the state's Boolean as the expanded flag.
                        ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) state.getValue(), null, composer, 0, 2);
                    }
                    return unit;
                }
            case 8:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) state.getValue(), null, composer, 0, 2);
                    }
                    return unit;
                }
            case 9:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                                                int zoneIndex = ZoneScreens.DEFAULT_INDEX;
                        ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) state.getValue(), null, composer, 0, 2);
                    }
                    return unit;
                }
            case 10:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) state.getValue(), null, composer, 0, 2);
                    }
                    return unit;
                }
            case 11:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Cases 11 to 14 each cache a FlagSetterAction whose variant equals their
                        // own case number. Cases 11 to 13 pass cancelButtonOne, Two and Three to
                        // g2_2.r, and case 14 passes closeButton to g2_2.a.
                        composer.startReplaceGroup(1792140773);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new FlagSetterAction(state, 11);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        g2_2.r(onClick, null, false, null, null, null, null,
                                ComposeSnippetsOne.cancelButtonOne, composer, 805306374, 510);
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
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        g2_2.r(onClick, null, false, null, null, null, null,
                                ComposeSnippetsOne.cancelButtonTwo, composer, 805306374, 510);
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
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        g2_2.r(onClick, null, false, null, null, null, null,
                                ComposeSnippetsOne.cancelButtonThree, composer, 805306374, 510);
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
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        g2_2.a(onClick, null, false, null, null, null, null, null, null,
                                ComposeSnippetsOne.closeButton, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 15:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // FlagSetterAction variant 26 is cached as the click, and
                        // VinComposables.CAMERA_LAMBDA is the content, passed to g2_2.i, the same
                        // call case 6 uses.
                        composer.startReplaceGroup(-1991724032);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new FlagSetterAction(state, 26);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        g2_2.i(onClick, null, false, null, null, VinComposables.CAMERA_LAMBDA,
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
                        ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) state.getValue(), null, composer, 0, 2);
                    }
                    return unit;
                }
            case 17:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // When the state is true it shows ExpandLess with the "Réduire"
                        // description; when false it shows ExpandMore with "En savoir plus". The
                        // tint comes from app.theme.ColorPalette, not the imported
                        // theme.ColorPalette.
                        h3_2.b(((Boolean) state.getValue()).booleanValue() ? ExpandLessKt.getExpandLess(Icons.Filled.INSTANCE)
                                : ExpandMoreKt.getExpandMore(Icons.Filled.INSTANCE),
                                ((Boolean) state.getValue()).booleanValue() ? "R\u00e9duire" : "En savoir plus", null,
                                app.theme.ColorPalette.iconTint, composer, 3072, 4);
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The counter is the current text length followed by a fixed "/500"; for
                        // example, "hello" gives "5/500". The limit is only displayed here, not
                        // enforced.
                        String counter = ((String) state.getValue()).length() + "/500";
                        // An 11 sp font size, passed with the palette's secondary text colour.
                        long fontSize = TextUnitKt.getSp(11);
                        ea_2.b(counter, null, ColorPalette.SecondaryText, fontSize, null, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
                    }
                    return unit;
                }
        }
    }
}
