/*
 * Maps each SubscriptionTier ordinal to a case number, PLUS 1, PREMIUM 2 and FREE 3, for switch
 * statements; any other constant stays 0. Each try catches NoSuchFieldError so one absent constant
 * does not stop the others from being filled.
 */
package app.home;

import com.nordedex.congo.data.model.SubscriptionTier;

public abstract class TierSwitchMapping {
    public static final int[] $SwitchMap$com$nordedex$congo$data$model$SubscriptionTier;

    static {
        int[] iArr = new int[SubscriptionTier.values().length];
        try {
            iArr[SubscriptionTier.PLUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SubscriptionTier.PREMIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SubscriptionTier.FREE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$nordedex$congo$data$model$SubscriptionTier = iArr;
    }
}
