/*
 * Creates three shared ComposableLambda instances once at class initialization, with tracking off
 * and distinct fixed keys. first and second wrap ActionButtonContent.noOpBoxScope and
 * noOpColumnScope. third wraps Modifier.notificationsIcon, whose body draws the cached outlined
 * notifications vector.
 */
package app.ui4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolderB {
    public static final ComposableLambda first;
    public static final ComposableLambda second;
    public static final ComposableLambda third;

    static {
        ComposableLambda arg0 = ComposableLambdaKt.composableLambdaInstance(-1232581769, false, ActionButtonContent.noOpBoxScope);
        first = arg0;
        ComposableLambda arg1 = ComposableLambdaKt.composableLambdaInstance(424418025, false, ActionButtonContent.noOpColumnScope);
        second = arg1;
        ComposableLambda arg2 = ComposableLambdaKt.composableLambdaInstance(1176791616, false, Modifier.notificationsIcon);
        third = arg2;
    }
}
