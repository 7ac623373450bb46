/*
 * Creates four more shared ComposableLambda objects once at class initialization. Three wrap
 * FeedbackButtonContent buttons and one wraps StaticTextLambda index 6, each with its own integer
 * key and tracked false.
 */
package app.vehicle.intelligence;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Additional shared composable lambda instances.
 */
public abstract class ReportLambdas {
    public static final ComposableLambda retryButtonLambda = ComposableLambdaKt.composableLambdaInstance(754472493, false, FeedbackButtonContent.retryButton);
    /**
     * Index 6 falls into the default branch of StaticTextLambda.
     */
    public static final ComposableLambda labelIconTextLambda = ComposableLambdaKt.composableLambdaInstance(-585725759, false, StaticTextLambda.LABEL_ICON_TEXT);
    public static final ComposableLambda refreshButtonLambda = ComposableLambdaKt.composableLambdaInstance(-2121274094, false, FeedbackButtonContent.refreshButton);
    public static final ComposableLambda whatsAppButtonLambda = ComposableLambdaKt.composableLambdaInstance(1325288231, false, FeedbackButtonContent.whatsAppButton);
}
