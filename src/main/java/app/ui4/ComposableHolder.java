/*
 * Holds one shared ComposableLambda wrapping ActionButtonContent.createAccount, created at class
 * load under a fixed key.
 */
package app.ui4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-236983195, false,  ActionButtonContent.createAccount);
}
