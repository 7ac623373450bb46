/*
 * Holds two composable lambdas created once at class initialisation, wrapping
 * ButtonContent.ADD_BUTTON and ButtonContent.RESULTS_BUTTON under fixed keys and marked as
 * untracked.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogPreviewComposables {
    public static final ComposableLambda dialogPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1745370567, false, ButtonContent.ADD_BUTTON);
    public static final ComposableLambda dialogPreviewLambda2 = ComposableLambdaKt.composableLambdaInstance(1416223514, false, ButtonContent.RESULTS_BUTTON);
}
