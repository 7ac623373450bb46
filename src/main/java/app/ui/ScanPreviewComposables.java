/*
 * Holds one untracked composable lambda that wraps BluetoothScanContent variant 1, the fixed
 * automatic-detection label.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScanPreviewComposables {
    public static final ComposableLambda scanPreviewLambda = ComposableLambdaKt.composableLambdaInstance(440245191, false, BluetoothScanContent.AUTO_DETECT);
}
