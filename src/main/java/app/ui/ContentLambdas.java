/*
 * Builds one untracked composable lambda at class load whose body is
 * ActionButtonContent.CLOSE_TEXT_FERMER; callers share this single instance.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ContentLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1166883932, false, ActionButtonContent.CLOSE_TEXT_FERMER);
}
