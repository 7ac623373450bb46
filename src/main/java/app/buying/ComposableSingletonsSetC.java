/*
 * Static holders of seven composable lambdas built once at class load. lambda0 wraps
 * LabelComposable.returnIcon and the other six wrap SingletonContent functions, each with a fixed
 * group key and false for tracking.
 */
package app.buying;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsSetC {
    /**
     * returnIcon, id 9, draws the back arrow tinted with ColorValues.iconTint and labelled
     * "Retour", unlike backIcon, which passes no description.
     */
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(-113648043, false, LabelComposable.returnIcon);
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-651763597, false, SingletonContent.setCLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1953466793, false, SingletonContent.setCLambda2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(872547263, false, SingletonContent.setCLambda3);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1055419834, false, SingletonContent.setCLambda4);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1795373359, false, SingletonContent.setCLambda5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1428030193, false, SingletonContent.setCLambda6);
}
