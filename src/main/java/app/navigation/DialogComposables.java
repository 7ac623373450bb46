/*
 * Holds one shared dialog content lambda, created once with a fixed key around
 * ContentComposables.content.
 */
package app.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogComposables {
    public static final ComposableLambda dialogContent = ComposableLambdaKt.composableLambdaInstance(127448943, false, ContentComposables.content);
}
