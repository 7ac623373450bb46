/*
 * Wraps FeedbackButtonContent and StaticTextLambda instances in ComposableLambda objects once, at
 * class initialization, so every caller shares one object per piece of content. Each call passes
 * its own integer key and false for the tracked flag.
 */
package app.vehicle.intelligence;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambda instances.
 */
public abstract class CommonLambdas {
    public static final ComposableLambda myReturnButtonLambda = ComposableLambdaKt.composableLambdaInstance(1174050818, false, FeedbackButtonContent.myReturnButton);
    public static final ComposableLambda reportButtonLambda = ComposableLambdaKt.composableLambdaInstance(-406071718, false, FeedbackButtonContent.reportButton);
    /**
     * These StaticTextLambda entries use indexes 0 to 3, which show the experience prompt, the
     * optional mileage label, the example mileage and the km unit.
     */
    public static final ComposableLambda experiencePromptLambda = ComposableLambdaKt.composableLambdaInstance(368411657, false, StaticTextLambda.EXPERIENCE_PROMPT);
    public static final ComposableLambda mileageOptionalLambda = ComposableLambdaKt.composableLambdaInstance(759606817, false, StaticTextLambda.MILEAGE_OPTIONAL_LABEL);
    public static final ComposableLambda exampleMileageLambda = ComposableLambdaKt.composableLambdaInstance(-982617024, false, StaticTextLambda.EXAMPLE_MILEAGE_LABEL);
    public static final ComposableLambda kmUnitLambda = ComposableLambdaKt.composableLambdaInstance(1794843663, false, StaticTextLambda.KM_UNIT_LABEL);
    public static final ComposableLambda pendingNoticeLambda = ComposableLambdaKt.composableLambdaInstance(-453045886, false, FeedbackButtonContent.pendingNoticeCard);
}
