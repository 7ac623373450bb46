/*
 * Holds composable lambdas for the technician, return and retry button contents. Each is created
 * once under a fixed key with tracked set to false, so every caller shares one instance.
 * ScreenContent reads the first two.
 */
package app.handoff;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableContents {
    public static final ComposableLambda technicianButtonContent = ComposableLambdaKt.composableLambdaInstance(62854276, false, ComposableButtonContent.TECHNICIAN_BUTTON);
    public static final ComposableLambda returnButtonContent = ComposableLambdaKt.composableLambdaInstance(-1445153501, false, ComposableButtonContent.RETURN_BUTTON);
    public static final ComposableLambda plainContent = ComposableLambdaKt.composableLambdaInstance(272624516, false, ActionButtonContent.retryButton);
}
