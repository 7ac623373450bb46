/*
 * Static holders of eight composable lambdas, each built once at class load by
 * ComposableLambdaKt.composableLambdaInstance around a content function from SingletonContent or
 * LabelComposable.
 */
package app.buying;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsSetA {
    /**
     * The integer is the group key Compose gives the lambda, and the false argument turns off
     * tracking for it; every entry here follows the same pattern.
     */
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(1139280175, false, SingletonContent.setALambda0);
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1159347146, false, SingletonContent.setALambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-2049759278, false, SingletonContent.setALambda2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(699561876, false, SingletonContent.setALambda3);
    /**
     * The only entry in this set backed by LabelComposable: backIcon, id 0, draws the back arrow
     * with no content description.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1220369570, false, LabelComposable.backIcon);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(608117524, false, SingletonContent.setALambda5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-2006626309, false, SingletonContent.setALambda6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-182992455, false, SingletonContent.setALambda7);
}
