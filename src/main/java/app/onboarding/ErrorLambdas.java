/*
 * One shared composable lambda around OnboardingButtons.error, created once when the class is
 * first loaded.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ErrorLambdas {

    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(-1675883196, false, OnboardingButtons.error);
}
