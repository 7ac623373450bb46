/*
 * Holds singleton composable lambdas for the service request form. Each wraps a fixed content
 * function under its own key, with tracking off, so every composition reuses the same instance.
 * Five wrap the form field labels.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ServiceFormComposables {
    public static final ComposableLambda nameFieldContent = ComposableLambdaKt.composableLambdaInstance(-1902650711, false, ServiceFormLabel.nameLabel);
    public static final ComposableLambda phoneFieldContent = ComposableLambdaKt.composableLambdaInstance(-1170486304, false, ServiceFormLabel.phoneLabel);
    public static final ComposableLambda relativeLocationFieldContent = ComposableLambdaKt.composableLambdaInstance(1085017505, false, ServiceFormLabel.relativeLocationLabel);
    public static final ComposableLambda locationFieldContent = ComposableLambdaKt.composableLambdaInstance(557753230, false, ServiceFormLabel.locationLabel);
    public static final ComposableLambda notesFieldContent = ComposableLambdaKt.composableLambdaInstance(-1467130491, false, ServiceFormLabel.notesLabel);
    /**
     * Despite its name, this wraps a button content object rather than the copy label.
     */
    public static final ComposableLambda copyFieldContent = ComposableLambdaKt.composableLambdaInstance(-1229313315, false, ServiceActionsContent.WHATSAPP_DIRECT_BUTTON);
}
