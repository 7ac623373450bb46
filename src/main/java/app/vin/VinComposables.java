/*
 * Holds six app-wide composable lambdas, created once when the class loads, each pairing a fixed
 * key with a shared Function2 body. Four wrap VinIconComposables singletons and two wrap
 * ButtonContent ones.
 */
package app.vin;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VinComposables {
    /**
     * The false argument makes each instance untracked. Keys must stay distinct so that state is
     * not mixed between lambdas.
     */
    public static final ComposableLambda BACK_LAMBDA = ComposableLambdaKt.composableLambdaInstance(1866221306, false, VinIconComposables.BACK_ICON);
    public static final ComposableLambda CAMERA_LAMBDA = ComposableLambdaKt.composableLambdaInstance(188233334, false, VinIconComposables.CAMERA_ICON);
    public static final ComposableLambda DECODER_LAMBDA = ComposableLambdaKt.composableLambdaInstance(-1220474213, false, VinIconComposables.DECODER_LABEL);
    public static final ComposableLambda FALLBACK_LAMBDA = ComposableLambdaKt.composableLambdaInstance(-1379158579, false, ButtonContent.BUTTON);
    public static final ComposableLambda PREVIEW_LAMBDA = ComposableLambdaKt.composableLambdaInstance(-1146892465, false, ButtonContent.OUTLINED_BUTTON);
    public static final ComposableLambda VIN_LAMBDA = ComposableLambdaKt.composableLambdaInstance(1211338902, false, VinIconComposables.VIN_LABEL);
}
