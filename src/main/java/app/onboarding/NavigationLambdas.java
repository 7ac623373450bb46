/*
 * Three shared composable lambdas wrapping AuthSlotContent.nav, navAction and navBack, each
 * created once at class load so callers reuse one instance per slot.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NavigationLambdas {

    public static final ComposableLambda navLambda = ComposableLambdaKt.composableLambdaInstance(1828553953, false, AuthSlotContent.nav);

    public static final ComposableLambda navActionLambda = ComposableLambdaKt.composableLambdaInstance(459654747, false, AuthSlotContent.navAction);

    public static final ComposableLambda navBackLambda = ComposableLambdaKt.composableLambdaInstance(-1865279829, false, AuthSlotContent.navBack);
}
