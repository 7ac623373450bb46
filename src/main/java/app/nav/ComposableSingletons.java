/*
 * Holds two composable lambdas, created once when the class loads and shared by every use. One
 * wraps DefaultScreenContent and the other wraps the variant-0 SwitchableComposable, which shows
 * the about screen.
 */
package app.nav;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda defaultScreenLambda = ComposableLambdaKt.composableLambdaInstance(1888859742, false, DefaultScreenContent.INSTANCE);
    public static final ComposableLambda aboutScreenLambda = ComposableLambdaKt.composableLambdaInstance(-749778111, false, SwitchableComposable.contentInstance);
}
