/*
 * Single shared ComposableLambda, created once at class initialization under a fixed key with
 * tracking off, wrapping ActionButtonContent.animatedDivider.
 */
package app.ui4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolderC {
    public static final ComposableLambda content;

    static {
        ComposableLambda arg0 = ComposableLambdaKt.composableLambdaInstance(-1691705119, false, ActionButtonContent.animatedDivider);
        content = arg0;
    }
}
