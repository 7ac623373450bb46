/*
 * Two shared composable lambdas: progress wraps AuthSlotContent.progress and progressAction wraps
 * OnboardingButtons.progressAction, each built once at class load.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProgressLambdas {

    public static final ComposableLambda progressLambda = ComposableLambdaKt.composableLambdaInstance(383938018, false, AuthSlotContent.progress);

    public static final ComposableLambda progressActionLambda = ComposableLambdaKt.composableLambdaInstance(-1069089809, false, OnboardingButtons.progressAction);
}
