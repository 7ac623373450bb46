/*
 * Defines two static composable lambdas, created once with tracking off, that wrap the summary and
 * detail button content objects so compositions reuse them.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ServiceSummaryComposables {
    public static final ComposableLambda summaryContent = ComposableLambdaKt.composableLambdaInstance(1839232035, false, ServiceActionsContent.DEMANDER_BUTTON);
    public static final ComposableLambda detailContent = ComposableLambdaKt.composableLambdaInstance(-568222623, false, ServiceActionsContent.WHATSAPP_OUTLINED_BUTTON);
}
