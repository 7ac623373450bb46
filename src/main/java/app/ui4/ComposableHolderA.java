/*
 * Creates two shared ComposableLambda instances once at class initialization, with tracking off
 * and each under its own fixed key. first wraps Modifier.spacer and second wraps
 * Modifier.scanIcon.
 */
package app.ui4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolderA {
    public static final ComposableLambda first;
    public static final ComposableLambda second;

    static {
        ComposableLambda arg0 = ComposableLambdaKt.composableLambdaInstance(132520455, false, Modifier.spacer);
        first = arg0;
        ComposableLambda arg1 = ComposableLambdaKt.composableLambdaInstance(1036595453, false, Modifier.scanIcon);
        second = arg1;
    }
}
