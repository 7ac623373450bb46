/*
 * Holds two composable lambdas built once at class load: one from SingletonContent, and
 * LabelComposable.technicianQrLabel, which shows the emphasized QR heading for the technician.
 */
package app.buying;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsSetD {
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(-666033651, false, SingletonContent.setDLambda0);
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-154687724, false, LabelComposable.technicianQrLabel);
}
