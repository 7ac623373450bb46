/*
 * Holds one shared navigation host content lambda, created once with a fixed key around
 * HostComposables.content.
 */
package app.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NavigationComposables {
    public static final ComposableLambda navHostContent = ComposableLambdaKt.composableLambdaInstance(-1092249270, false, HostComposables.content);
}
