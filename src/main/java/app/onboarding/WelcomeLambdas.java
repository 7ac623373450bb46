/*
 * Two shared composable lambdas wrapping OnboardingButtons.welcome and welcomeAction, each built
 * once at class load and reused by every reference.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WelcomeLambdas {

    public static final ComposableLambda welcomeLambda = ComposableLambdaKt.composableLambdaInstance(51184119, false, OnboardingButtons.welcome);

    public static final ComposableLambda welcomeActionLambda = ComposableLambdaKt.composableLambdaInstance(-1153561084, false, OnboardingButtons.welcomeAction);
}
