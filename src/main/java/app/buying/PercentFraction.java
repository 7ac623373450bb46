/*
 * Turns an integer percentage into a fraction. Mode 1 first clamps value to 0..100, so 150 gives
 * 1.0 and -20 gives 0.0; any other mode divides the raw value, so 150 gives 1.5.
 */
package app.buying;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class PercentFraction implements Function0 {
    public final int mode;
    public final int value;

    public PercentFraction(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int i;
        switch (mode) {
            case 1:
                i = RangesKt.coerceIn(value, 0, 100);
                break;
            default:
                i = value;
                break;
        }
        return Float.valueOf(i / 100.0f);
    }
}
