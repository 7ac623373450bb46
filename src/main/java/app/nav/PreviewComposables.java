/*
 * Holds one composable lambda, created at class load, that draws the title bar of the variant-1
 * SwitchableComposable.
 */
package app.nav;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1012185087, false, SwitchableComposable.altInstance);
}
