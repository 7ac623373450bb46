/*
 * Four shared composable lambdas for the permission step: permission and denied wrap
 * OnboardingButtons entries, rationale and settings wrap AuthSlotContent entries, each created
 * once at class load.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PermissionLambdas {

    public static final ComposableLambda permissionLambda = ComposableLambdaKt.composableLambdaInstance(565337553, false, OnboardingButtons.permission);

    public static final ComposableLambda deniedLambda = ComposableLambdaKt.composableLambdaInstance(-265316081, false, OnboardingButtons.denied);

    public static final ComposableLambda rationaleLambda = ComposableLambdaKt.composableLambdaInstance(-2109763414, false, AuthSlotContent.rationale);

    public static final ComposableLambda settingsLambda = ComposableLambdaKt.composableLambdaInstance(1769877065, false, AuthSlotContent.settings);
}
