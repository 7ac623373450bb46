/*
 * Holds nine shared ComposableLambda instances, each built once at class load by
 * ComposableLambdaKt.composableLambdaInstance from a fixed integer key, with tracking turned off
 * and a content function. Five wrap ActivationLabels variants and four wrap ActionButtonContent
 * constants, so callers reuse the same lambda objects rather than creating new ones on each
 * composition.
 */
package app.activation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ActivationComposables {
    public static final ComposableLambda activationLambda = ComposableLambdaKt.composableLambdaInstance(732019936, false, ActivationLabels.activationLabel);
    public static final ComposableLambda adCodeLambda = ComposableLambdaKt.composableLambdaInstance(316693119, false, ActivationLabels.adCodeLabel);
    /**
     * The expiry-named fields wrap ActionButtonContent button values, not ActivationLabels text.
     */
    public static final ComposableLambda expiryLambda = ComposableLambdaKt.composableLambdaInstance(92117763, false, ActionButtonContent.NO_CODE_BUTTON);
    public static final ComposableLambda whatsAppLambda = ComposableLambdaKt.composableLambdaInstance(-1189455869, false, ActivationLabels.whatsAppLabel);
    public static final ComposableLambda phoneLambda = ComposableLambdaKt.composableLambdaInstance(-1179685308, false, ActivationLabels.phoneLabel);
    public static final ComposableLambda reminderLambda = ComposableLambdaKt.composableLambdaInstance(1943637782, false, ActivationLabels.reminderLabel);
    public static final ComposableLambda expiryCodeLambda = ComposableLambdaKt.composableLambdaInstance(-1092453973, false, ActionButtonContent.ALREADY_HAVE_CODE_BUTTON);
    public static final ComposableLambda expiryHintLambda = ComposableLambdaKt.composableLambdaInstance(1754469543, false, ActionButtonContent.ENTER_CODE_BUTTON);
    public static final ComposableLambda expiryResendLambda = ComposableLambdaKt.composableLambdaInstance(-1761210275, false, ActionButtonContent.CONTINUE_BUTTON);
}
