/*
 * Holds nine untracked composable lambdas created once at class initialisation, each under its own
 * fixed key. Seven wrap ActionButtonContent constants, from permission and OK buttons to the BLE,
 * live-data, DTC, quick-scan and OBD-test actions. The other two wrap the Bluetooth-off title and
 * body branches of BluetoothScanContent.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenPreviewComposables {
    public static final ComposableLambda screenPreviewLambda0 = ComposableLambdaKt.composableLambdaInstance(-1686673020, false, ActionButtonContent.ALLOW_PERMISSION);
    /**
     * PasswordFieldContent case 0 passes this lambda as the content of its button.
     */
    public static final ComposableLambda screenPreviewLambda1 = ComposableLambdaKt.composableLambdaInstance(706791924, false, ActionButtonContent.OK);
    /**
     * Variants 2 and 3 of BluetoothScanContent; both read their text from string resources.
     */
    public static final ComposableLambda screenPreviewLambda2 = ComposableLambdaKt.composableLambdaInstance(-580075768, false, BluetoothScanContent.BT_OFF_TITLE);
    public static final ComposableLambda screenPreviewLambda3 = ComposableLambdaKt.composableLambdaInstance(1709400649, false, BluetoothScanContent.BT_OFF_BODY);
    public static final ComposableLambda screenPreviewLambda4 = ComposableLambdaKt.composableLambdaInstance(-198336363, false, ActionButtonContent.START_BLE);
    public static final ComposableLambda screenPreviewLambda5 = ComposableLambdaKt.composableLambdaInstance(651511123, false, ActionButtonContent.READ_LIVE_DATA);
    public static final ComposableLambda screenPreviewLambda6 = ComposableLambdaKt.composableLambdaInstance(1443525246, false, ActionButtonContent.READ_DTC);
    public static final ComposableLambda screenPreviewLambda7 = ComposableLambdaKt.composableLambdaInstance(-1825372868, false, ActionButtonContent.QUICK_SCAN);
    public static final ComposableLambda screenPreviewLambda8 = ComposableLambdaKt.composableLambdaInstance(1223686491, false, ActionButtonContent.OBD_TESTS);
}
