/*
 * Passes the second value of a stored Pair to ea_2.b, with the value given to b0.d_2.B chosen by
 * kind. The Composer and the changed mask arrive as the two arguments of invoke, and the whole
 * call is skipped when the mask and the composer allow it.
 */
package app.vehicle2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;
import u1.ea_2;

/**
 * Small text label showing the second value of a pair;
 * kinds 0 and 1 use 11sp, the others 12sp.
 */
public final class LabelComposable implements Function2 {
    public final int kind;
    public final Pair text;

    /**
     * The constructor takes the pair first and the kind second, and kind is not range-checked.
     */
    public LabelComposable(Pair text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) value1;
                // The mask keeps bits 0, 1 and 3, and only a result of exactly 2 with skipping
                // allowed skips; for example, changed 2 or 6 skips, while 0 or 3 renders.
                if ((((Number) value2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The second value is cast to String, so a pair holding another type there
                    // throws ClassCastException; kinds 0 and 1 make identical calls.
                    ea_2.b((String) text.getSecond(), null, 0L,
                            b0.d_2.B(11), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
                }
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) value1;
                if ((((Number) value2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ea_2.b((String) text.getSecond(), null, 0L,
                            b0.d_2.B(11), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) value1;
                if ((((Number) value2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ea_2.b((String) text.getSecond(), null, 0L,
                            b0.d_2.B(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
                }
                return Unit.INSTANCE;
        }
    }
}
