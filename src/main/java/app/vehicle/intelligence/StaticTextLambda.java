/*
 * Serves as the shared body for seven fixed pieces of Compose content, one per instance, selected
 * by index in invoke. Indexes 0 to 3 pass fixed French strings to ea_2.b, and 4 and 5 pass
 * identical arguments to h3_2.b. Any other index passes d2.r_2.e where 4 and 5 pass q8.a_2.l.
 * Every branch skips to the group end when the flags masked with 11 equal 2 and the composer is
 * skipping.
 */
package app.vehicle.intelligence;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u1.ea_2;
import u1.h3_2;

/**
 * Composable lambdas for static texts and icons.
 */
public final class StaticTextLambda implements Function2 {
    public static final StaticTextLambda EXPERIENCE_PROMPT = new StaticTextLambda(0);
    public static final StaticTextLambda MILEAGE_OPTIONAL_LABEL = new StaticTextLambda(1);
    public static final StaticTextLambda EXAMPLE_MILEAGE_LABEL = new StaticTextLambda(2);
    public static final StaticTextLambda KM_UNIT_LABEL = new StaticTextLambda(3);
    public static final StaticTextLambda PLACEHOLDER_TEXT = new StaticTextLambda(4);
    public static final StaticTextLambda PLACEHOLDER_TEXT_ALT = new StaticTextLambda(5);
    public static final StaticTextLambda LABEL_ICON_TEXT = new StaticTextLambda(6);

    /**
     * Indexes 0 to 5 each get their own branch; 6 and any other value, including one given to the
     * public constructor, share the default branch.
     */
    public final int index;

    public StaticTextLambda(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) o1;
                // Example: flags 2 or 6 both give 2 after masking with 11, so they skip when the
                // composer is skipping, while flags 1 give 1 and always emit.
                if ((((Number) o2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Only this text passes b0.d_2.B(13) and 3078, where indexes 1 to 3 pass 0L
                    // and 6.
                    ea_2.b("Partagez votre expérience avec ce véhicule...", null, 0L, b0.d_2.B(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o1;
                if ((((Number) o2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    ea_2.b("Kilométrage (optionnel)", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) o1;
                if ((((Number) o2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    ea_2.b("ex: 85000", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) o1;
                if ((((Number) o2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    ea_2.b("km", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) o1;
                if ((((Number) o2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Indexes 4 and 5 make identical calls, so either constant yields the same
                    // content.
                    h3_2.b(e0.d_2.D(), null, null, q8.a_2.l, composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) o1;
                if ((((Number) o2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    h3_2.b(e0.d_2.D(), null, null, q8.a_2.l, composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o1;
                if ((((Number) o2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // This differs from indexes 4 and 5 only in passing d2.r_2.e instead of
                    // q8.a_2.l.
                    h3_2.b(e0.d_2.D(), null, null, d2.r_2.e, composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
