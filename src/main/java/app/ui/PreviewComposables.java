/*
 * Holds five untracked composable lambdas created once at class initialisation, each under its own
 * fixed key. Four wrap ActionButtonContent constants for cancel, retry, ignore and an alternate
 * cancel. The fifth wraps BluetoothScanContent variant 0.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {
    public static final ComposableLambda previewLambda0 = ComposableLambdaKt.composableLambdaInstance(-262916474, false, ActionButtonContent.CANCEL_ANNULER);
    public static final ComposableLambda previewLambda1 = ComposableLambdaKt.composableLambdaInstance(-1910538104, false, ActionButtonContent.RETRY);
    public static final ComposableLambda previewLambda2 = ComposableLambdaKt.composableLambdaInstance(1036879729, false, ActionButtonContent.IGNORE);
    public static final ComposableLambda previewLambda3 = ComposableLambdaKt.composableLambdaInstance(-999840218, false, ActionButtonContent.CANCEL_ANNULER_ALT);
    /**
     * Draws the star icon branch of BluetoothScanContent.
     */
    public static final ComposableLambda previewLambda4 = ComposableLambdaKt.composableLambdaInstance(-1346076881, false, BluetoothScanContent.REMOVE_FAVORITE);
}
