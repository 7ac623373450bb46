/*
 * One shared composable lambda around AuthSlotContent.footer, created once when the class is first
 * loaded.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FooterLambdas {

    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-1622272005, false, AuthSlotContent.footer);
}
