/*
 * One shared composable lambda around OnboardingButtons.summary, created once when the class is
 * first loaded.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SummaryLambdas {

    public static final ComposableLambda summaryLambda = ComposableLambdaKt.composableLambdaInstance(-111767658, false, OnboardingButtons.summary);
}
