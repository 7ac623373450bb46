/*
 * Exposes a single static composable lambda, created once with tracking off, that wraps the top
 * spacer content.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ServiceRequestComposables {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(599534111, false, ServiceActionsContent.TOP_SPACER);
}
