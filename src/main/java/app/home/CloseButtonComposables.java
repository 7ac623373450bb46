/*
 * Holds one untracked composable lambda, created at class load, wrapping
 * CloseButtonLambda.INSTANCE under a fixed key.
 */
package app.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CloseButtonComposables {
    public static final ComposableLambda closeButtonLambda = ComposableLambdaKt.composableLambdaInstance(1885548504, false, CloseButtonLambda.INSTANCE);
}
