/*
 * Creates two shared ComposableLambda instances once at class initialization, with tracking off
 * and distinct fixed keys. first wraps ActionButtonContent.activateLicenseLabel and second wraps
 * ActionButtonContent.viewPlansLabel.
 */
package app.ui4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolderF {
    public static final ComposableLambda first;
    public static final ComposableLambda second;
    static {
          ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1601573732, false, ActionButtonContent.activateLicenseLabel);
          first = composableLambda;
          ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(608308514, false, ActionButtonContent.viewPlansLabel);
          second = composableLambda2;
    }
}
