/*
 * Creates seven shared ComposableLambda instances once, in the static initializer, from singleton
 * ObdLabelContent and ButtonLabelContent bodies. Screens reference these fields instead of
 * creating lambdas while composing.
 */
package app.scan;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainPreviewLambdas {

    public static final ComposableLambda mainLambda;
    public static final ComposableLambda mainBackLambda;
    public static final ComposableLambda mainTestsLambda;
    public static final ComposableLambda mainScanLambda;
    public static final ComposableLambda mainUpdateLambda;
    public static final ComposableLambda mainNavLambda;
    public static final ComposableLambda mainEmptyLambda;

    static {
        // Each integer is that lambda's group key and false marks it as not tracked. Keys must
        // stay distinct, because changing one changes the identity of that group.
        mainLambda = ComposableLambdaKt.composableLambdaInstance(1085092916, false, ObdLabelContent.scanLabel);
        mainBackLambda = ComposableLambdaKt.composableLambdaInstance(-166449483, false, ObdLabelContent.backButtonLabel);
        mainTestsLambda = ComposableLambdaKt.composableLambdaInstance(216291426, false, ButtonLabelContent.startObdScanButton);
        mainScanLambda = ComposableLambdaKt.composableLambdaInstance(-1580176112, false, ButtonLabelContent.rescanButton);
        // mainUpdateLambda and mainNavLambda are the labels DialogContentLambda passes for its two
        // buttons.
        mainUpdateLambda = ComposableLambdaKt.composableLambdaInstance(1837523911, false, ButtonLabelContent.updateVinButton);
        mainNavLambda = ComposableLambdaKt.composableLambdaInstance(2053564233, false, ButtonLabelContent.keepSheetButton);
        mainEmptyLambda = ComposableLambdaKt.composableLambdaInstance(1947040910, false, ObdLabelContent.vehicleUpdateLabel);
    }
}
