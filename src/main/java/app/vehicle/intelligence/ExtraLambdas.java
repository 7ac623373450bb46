/*
 * Creates three more shared ComposableLambda objects at class initialization. Two wrap
 * StaticTextLambda indexes 4 and 5, and one wraps FeedbackButtonContent.emptyIntelligenceButton,
 * each with its own integer key and tracked false.
 */
package app.vehicle.intelligence;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Additional shared composable lambda instances.
 */
public abstract class ExtraLambdas {
    public static final ComposableLambda placeholderTextLambda = ComposableLambdaKt.composableLambdaInstance(689396249, false, StaticTextLambda.PLACEHOLDER_TEXT);
    public static final ComposableLambda placeholderTextAltLambda = ComposableLambdaKt.composableLambdaInstance(2140355400, false, StaticTextLambda.PLACEHOLDER_TEXT_ALT);
    public static final ComposableLambda emptyIntelligenceButtonLambda = ComposableLambdaKt.composableLambdaInstance(-607849707, false, FeedbackButtonContent.emptyIntelligenceButton);
}
