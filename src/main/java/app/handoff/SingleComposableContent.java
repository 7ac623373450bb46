/*
 * Holds one composable lambda, created once under a fixed key from
 * ActionButtonContent.manualButton, for callers to share.
 */
package app.handoff;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SingleComposableContent {
    public static final ComposableLambda placeholderContent = ComposableLambdaKt.composableLambdaInstance(-82272624, false, ActionButtonContent.manualButton);
}
