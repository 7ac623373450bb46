/*
 * Holds two untracked composable lambdas created at class initialisation, one wrapping
 * ActionButtonContent.CONTINUE and one wrapping ButtonContent.CANCEL_BUTTON, each under its own
 * fixed key.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ErrorPreviewComposables {
    public static final ComposableLambda errorPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1593227865, false, ActionButtonContent.CONTINUE);
    public static final ComposableLambda errorPreviewLambda2 = ComposableLambdaKt.composableLambdaInstance(1676369324, false, ButtonContent.CANCEL_BUTTON);
}
