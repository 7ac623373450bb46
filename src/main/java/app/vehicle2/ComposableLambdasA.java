/*
 * Holds fourteen shared ComposableLambda constants. Each one wraps a block from
 * VehicleActionContent or VehicleFormLambdas under a fixed integer key, with tracking off (false).
 * All are created once, in textual order, when the class initializes, and the class only holds
 * these statics. ScreenComposable reads lambdaA05 and lambdaA06 as the labels for its kinds 0 and
 * 1.
 */
package app.vehicle2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Shared composable lambda instances for the vehicle screens. */
public abstract class ComposableLambdasA {
    /**
     * Each block field is read once, at initialization, so the instance keeps whatever that field
     * held at that moment; the fourteen keys in this class are all distinct.
     */
    public static final ComposableLambda lambdaA00 = ComposableLambdaKt.composableLambdaInstance(-20690700,
            false, VehicleActionContent.itemSectionA);
    public static final ComposableLambda lambdaA01 = ComposableLambdaKt.composableLambdaInstance(841343083,
            false, VehicleActionContent.itemSectionB);
    public static final ComposableLambda lambdaA02 = ComposableLambdaKt.composableLambdaInstance(1789130607,
            false, VehicleActionContent.itemSectionC);
    public static final ComposableLambda lambdaA03 = ComposableLambdaKt.composableLambdaInstance(1844882572,
            false, VehicleActionContent.addVehicleEnterWithoutButton);
    public static final ComposableLambda lambdaA04 = ComposableLambdaKt.composableLambdaInstance(-721254222,
            false, VehicleActionContent.itemSpacer);
    /**
     * ScreenComposable kind 0 passes this confirm-button wrapper as its label, so changing the
     * wrapped block changes that button.
     */
    public static final ComposableLambda lambdaA05 = ComposableLambdaKt.composableLambdaInstance(142491195,
            false, VehicleActionContent.addVehicleConfirmButton);
    /**
     * This is likewise the label for ScreenComposable kind 1, paired with the cancel block.
     */
    public static final ComposableLambda lambdaA06 = ComposableLambdaKt.composableLambdaInstance(528353597,
            false, VehicleActionContent.addVehicleCancelButton);
    public static final ComposableLambda lambdaA07 = ComposableLambdaKt.composableLambdaInstance(966373698,
            false, VehicleFormLambdas.noTitleHint);
    public static final ComposableLambda lambdaA08 = ComposableLambdaKt.composableLambdaInstance(1159304899,
            false, VehicleFormLambdas.noBodyHint);
    public static final ComposableLambda lambdaA09 = ComposableLambdaKt.composableLambdaInstance(-1892489441,
            false, VehicleFormLambdas.stepBanner);
    public static final ComposableLambda lambdaA10 = ComposableLambdaKt.composableLambdaInstance(1268012066,
            false, VehicleFormLambdas.focusIcon);
    public static final ComposableLambda lambdaA11 = ComposableLambdaKt.composableLambdaInstance(-2078465501,
            false, VehicleFormLambdas.carIcon);
    public static final ComposableLambda lambdaA12 = ComposableLambdaKt.composableLambdaInstance(-1129975772,
            false, VehicleFormLambdas.garageIcon);
    public static final ComposableLambda lambdaA13 = ComposableLambdaKt.composableLambdaInstance(-181486043,
            false, VehicleFormLambdas.bagIcon);
}
