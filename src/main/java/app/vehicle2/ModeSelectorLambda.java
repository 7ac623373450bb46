package app.vehicle2;

import java.util.Iterator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.screens.ComposableTextLambda;
import app.vehicle.intelligence.IntelligenceScreens;
import app.vehicle.intelligence.TabSelectionAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import oh.r_2;
import u1.s8_2;

/**
 * Composable content with two layouts chosen by variant. Variant 0 draws three fixed entries; any
 * other value draws one entry per title in IntelligenceScreens.tabTitles. Both mark the entry
 * whose position equals selectedIndex.
 */
public final class ModeSelectorLambda implements Function2 {
    public final int variant;
    public final MutableIntState selectedIndex;

    public ModeSelectorLambda(MutableIntState mutableIntState, int i) {
        this.variant = i;
        this.selectedIndex = mutableIntState;
    }

    @Override // bi.Function2
    public final Object invoke(Object obj, Object obj2) {
        return switch (this.variant) {
            case 0 -> {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Bits 0b1011 of the changed flags equal 2 only when no argument changed; if the
                // composer also allows skipping, the previous output is kept.
                if ((intValue & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Reading the state here subscribes this scope, so a new index recomposes.
                    // Entry 0 is marked at index 0, entry 1 at 1, entry 2 at 2; any other index
                    // leaves all three unmarked.
                    boolean z = this.selectedIndex.getIntValue() == 0;
                    // No key is checked, so the action is built on first composition and reused
                    // afterwards. Each of the three groups has its own key, so their remembered
                    // slots never mix.
                    composer.startReplaceGroup(271303259);
                    Object rememberedValue = composer.rememberedValue();
                    Object function0 = rememberedValue;
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        MutableIntState mutableIntState = this.selectedIndex;
                        StepIndexAction stepIndexAction = new StepIndexAction(mutableIntState, 2);
                        composer.updateRememberedValue(stepIndexAction);
                        function0 = stepIndexAction;
                    }
                    composer.endReplaceGroup();
                    s8_2.b(z, (Function0) function0, null, false, ModeLabels.firstModeLabel, 0L, 0L, null, composer, 24624);
                    boolean z2 = this.selectedIndex.getIntValue() == 1;
                    composer.startReplaceGroup(271307995);
                    Object rememberedValue2 = composer.rememberedValue();
                    Object function02 = rememberedValue2;
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        MutableIntState mutableIntState2 = this.selectedIndex;
                        StepIndexAction stepIndexAction2 = new StepIndexAction(mutableIntState2, 3);
                        composer.updateRememberedValue(stepIndexAction2);
                        function02 = stepIndexAction2;
                    }
                    composer.endReplaceGroup();
                    s8_2.b(z2, (Function0) function02, null, false, ModeLabels.secondModeLabel, 0L, 0L, null, composer, 24624);
                    boolean z3 = this.selectedIndex.getIntValue() == 2;
                    composer.startReplaceGroup(271312923);
                    Object rememberedValue3 = composer.rememberedValue();
                    Object function03 = rememberedValue3;
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        MutableIntState mutableIntState3 = this.selectedIndex;
                        StepIndexAction stepIndexAction3 = new StepIndexAction(mutableIntState3, 4);
                        composer.updateRememberedValue(stepIndexAction3);
                        function03 = stepIndexAction3;
                    }
                    composer.endReplaceGroup();
                    s8_2.b(z3, (Function0) function03, null, false, ModeLabels.thirdModeLabel, 0L, 0L, null, composer, 24624);
                }
                yield Unit.INSTANCE;
            }
            default -> {
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Position follows title order: with titles ["A", "B"] and index 1, only "B"
                    // is marked.
                    Iterator it = IntelligenceScreens.tabTitles.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        int i2 = i + 1;
                        // i only goes negative after counting past Integer.MAX_VALUE titles; that
                        // branch ends in r_2.Y() and a throw, never continuing the loop.
                        if (i >= 0) {
                            String str = (String) it.next();
                            boolean z4 = this.selectedIndex.getIntValue() == i;
                            composer2.startReplaceGroup(1933080163);
                            // The action captures i, so unlike the fixed entries it is rebuilt
                            // whenever the position recorded for this group differs from the last
                            // composition.
                            boolean changed = composer2.changed(i);
                            Object rememberedValue4 = composer2.rememberedValue();
                            Object function04 = rememberedValue4;
                            if (changed || rememberedValue4 == Composer.Companion.getEmpty()) {
                                MutableIntState mutableIntState4 = this.selectedIndex;
                                TabSelectionAction tabSelectionAction = new TabSelectionAction(mutableIntState4, i);
                                composer2.updateRememberedValue(tabSelectionAction);
                                function04 = tabSelectionAction;
                            }
                            composer2.endReplaceGroup();
                            s8_2.b(z4, (Function0) function04, null, false, ComposableLambdaKt.rememberComposableLambda(329440811, true, new ComposableTextLambda(str, 19), composer2, 54), 0L, 0L, null, composer2, 24576);
                            i = i2;
                        } else {
                            r_2.Y();
                            throw null;
                        }
                    }
                }
                yield Unit.INSTANCE;
            }
        };
    }
}
