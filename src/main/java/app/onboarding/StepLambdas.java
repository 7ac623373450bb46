/*
 * Three shared composable lambdas wrapping OnboardingButtons.step, stepAction and stepBack, each
 * created once at class load so every reference reuses the same instance.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class StepLambdas {

    public static final ComposableLambda stepLambda = ComposableLambdaKt.composableLambdaInstance(1486270491, false, OnboardingButtons.step);

    public static final ComposableLambda stepActionLambda = ComposableLambdaKt.composableLambdaInstance(856686698, false, OnboardingButtons.stepAction);

    public static final ComposableLambda stepBackLambda = ComposableLambdaKt.composableLambdaInstance(52197619, false, OnboardingButtons.stepBack);
}
