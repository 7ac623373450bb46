/*
 * Three shared composable lambdas, each wrapping one OnboardingButtons entry (dialog,
 * dialogConfirm, dialogCancel) and created once at class load, so every use gets the same
 * instance.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas {

    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-173675403, false, OnboardingButtons.dialog);

    public static final ComposableLambda dialogConfirmLambda = ComposableLambdaKt.composableLambdaInstance(73851906, false, OnboardingButtons.dialogConfirm);

    public static final ComposableLambda dialogCancelLambda = ComposableLambdaKt.composableLambdaInstance(-1705350980, false, OnboardingButtons.dialogCancel);
}
