/*
 * Holds one shared composable lambda wrapping AuthSlotContent.button, built once when the class
 * loads.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ButtonLambdas {

    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(-888873229, false, AuthSlotContent.button);
}
