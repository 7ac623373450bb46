/*
 * Holds three ComposableLambda constants that wrap VehicleActionContent button blocks, each
 * created once at class initialization under its own key with tracking off.
 */
package app.vehicle2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Shared composable lambda instances for the vehicle action buttons. */
public abstract class ComposableLambdasC {
    public static final ComposableLambda lambdaC00 = ComposableLambdaKt.composableLambdaInstance(-165400351,
            false, VehicleActionContent.retourButton);
    public static final ComposableLambda lambdaC01 = ComposableLambdaKt.composableLambdaInstance(689398513,
            false, VehicleActionContent.openPdfButton);
    /**
     * The outlined return button has its own block and key, separate from lambdaC00.
     */
    public static final ComposableLambda lambdaC02 = ComposableLambdaKt.composableLambdaInstance(-2006589156,
            false, VehicleActionContent.retourOutlinedButton);
}
