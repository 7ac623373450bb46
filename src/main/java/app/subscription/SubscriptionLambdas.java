/*
 * Creates, at class load, two untracked ComposableLambda instances with fixed keys: retryLambda
 * around ActivateLicenseButtonKt.getActivateLicenseButton() and backLambda around
 * BackButtonContent.INSTANCE.
 */
package app.subscription;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SubscriptionLambdas {
    public static final ComposableLambda retryLambda = ComposableLambdaKt.composableLambdaInstance(-294204449, false, ActivateLicenseButtonKt.getActivateLicenseButton());
    public static final ComposableLambda backLambda = ComposableLambdaKt.composableLambdaInstance(-787777926, false, BackButtonContent.INSTANCE);
}
