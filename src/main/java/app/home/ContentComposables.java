/*
 * Holds one untracked composable lambda, created at class load, wrapping
 * BadgesButtonContent.INSTANCE under a fixed key.
 */
package app.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ContentComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(96106325, false, BadgesButtonContent.INSTANCE);
}
