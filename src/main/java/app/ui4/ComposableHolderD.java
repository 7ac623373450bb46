/*
 * Single shared ComposableLambda, created once at class initialization under a fixed key with
 * tracking off, wrapping ActionButtonContent.viewAdapterLabel.
 */
package app.ui4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolderD {
    public static final ComposableLambda content;

    static {
        ComposableLambda arg0 = ComposableLambdaKt.composableLambdaInstance(-1094748247, false, ActionButtonContent.viewAdapterLabel);
        content = arg0;
    }
}
