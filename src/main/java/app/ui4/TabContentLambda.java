/*
 * Composable content for a NavTab, chosen by kind: kinds 0 and 2 run the same icon body, and kind
 * 1 and every other value run the same label body. Each body first checks the changed flags to see
 * whether it may skip. It then resolves the tab's labelRes through e0.d_2.P with the current
 * composer. The icon body hands the tab's icon and that string to h3_2.b; the label body hands
 * only the string, with b0.d_2.B(10), to ea_2.b.
 */
package app.ui4;

import androidx.compose.runtime.Composer;

import u1.ea_2;
import u1.h3_2;

public final class TabContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final NavTab tab;

    public TabContentLambda(NavTab tab, int kind) {
        this.kind = kind;
        this.tab = tab;
    }

    @Override
    public final Object invoke(Object anyObject, Object anyObject2) {
        // Only 0, 1 and 2 have cases; any other kind reaches default, which behaves exactly like
        // kind 1.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) anyObject;
                // Skipped when changed & 11 equals 2 and the composer is skipping. E.g. changed 6
                // gives 2 and may skip; changed 7 gives 3 and the body runs.
                if ((((Number) anyObject2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    NavTab ta = tab;
                    h3_2.b(ta.icon, e0.d_2.P(ta.labelRes, 0, composer), null, 0L, composer, 0, 12);
                }

                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) anyObject;
                int intValue2 = ((Number) anyObject2).intValue();

                if ((intValue2 & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Apart from the text and b0.d_2.B(10), every argument is passed as null, 0 or
                    // false.
                    ea_2.b(e0.d_2.P(tab.labelRes, 0, composer2), null, 0L, b0.d_2.B(10),
                            null, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, composer2, 3072, 0, 131062);
                }

                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) anyObject;
                if ((((Number) anyObject2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    NavTab ta = tab;
                    h3_2.b(ta.icon, e0.d_2.P(ta.labelRes, 0, composer), null, 0L, composer, 0, 12);
                }

                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) anyObject;
                int intValue3 = ((Number) anyObject2).intValue();

                if ((intValue3 & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Same call as kind 1, so changing one label body without the other makes
                    // these kinds differ.
                    ea_2.b(e0.d_2.P(tab.labelRes, 0, composer3), null, 0L, b0.d_2.B(10),
                            null, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, composer3, 3072, 0, 131062);
                }

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
