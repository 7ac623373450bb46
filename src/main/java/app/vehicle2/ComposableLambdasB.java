/*
 * Holds twenty-one shared ComposableLambda constants for the vehicle form, each built once at
 * class initialization from a block field under a fixed integer key with tracking off. Nineteen of
 * them wrap VehicleFormLambdas blocks, while lambdaB01 and lambdaB15 wrap VehicleActionContent
 * buttons. Fields initialize top to bottom, and each block field is read at that moment, so its
 * value at that point is the one captured.
 */
package app.vehicle2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Shared composable lambda instances for the vehicle form. */
public abstract class ComposableLambdasB {
    /**
     * The int is the instance's key and false turns tracking off; the twenty-one keys in this
     * class are all distinct from one another.
     */
    public static final ComposableLambda lambdaB00 = ComposableLambdaKt.composableLambdaInstance(-1314750005,
            false, VehicleFormLambdas.backButton);
    /**
     * This is one of two entries taken from VehicleActionContent instead of VehicleFormLambdas;
     * the other is lambdaB15.
     */
    public static final ComposableLambda lambdaB01 = ComposableLambdaKt.composableLambdaInstance(902254050,
            false, VehicleActionContent.addVehicleSwitchManualButton);
    public static final ComposableLambda lambdaB02 = ComposableLambdaKt.composableLambdaInstance(-863109852,
            false, VehicleFormLambdas.chassisLabel);
    public static final ComposableLambda lambdaB03 = ComposableLambdaKt.composableLambdaInstance(512190416,
            false, VehicleFormLambdas.identifiedFromVin);
    /**
     * Field order sets only the initialization order; other code reads each constant by name, so
     * inserting a field between others shifts no key or reference.
     */
    public static final ComposableLambda lambdaB04 = ComposableLambdaKt.composableLambdaInstance(271895911,
            false, VehicleFormLambdas.vinWhere);
    public static final ComposableLambda lambdaB05 = ComposableLambdaKt.composableLambdaInstance(1967690376,
            false, VehicleFormLambdas.plateLabel);
    public static final ComposableLambda lambdaB06 = ComposableLambdaKt.composableLambdaInstance(1723093465,
            false, VehicleFormLambdas.catalogUnavailable);
    public static final ComposableLambda lambdaB07 = ComposableLambdaKt.composableLambdaInstance(-1707503358,
            false, VehicleFormLambdas.otherBrand);
    public static final ComposableLambda lambdaB08 = ComposableLambdaKt.composableLambdaInstance(-492472535,
            false, VehicleFormLambdas.markLabel);
    public static final ComposableLambda lambdaB09 = ComposableLambdaKt.composableLambdaInstance(-129657366,
            false, VehicleFormLambdas.brandHint);
    public static final ComposableLambda lambdaB10 = ComposableLambdaKt.composableLambdaInstance(1914181437,
            false, VehicleFormLambdas.brandFreeEntry);
    public static final ComposableLambda lambdaB11 = ComposableLambdaKt.composableLambdaInstance(1412903122,
            false, VehicleFormLambdas.modelLabel);
    public static final ComposableLambda lambdaB12 = ComposableLambdaKt.composableLambdaInstance(-2109037741,
            false, VehicleFormLambdas.modelHint);
    public static final ComposableLambda lambdaB13 = ComposableLambdaKt.composableLambdaInstance(-1926990671,
            false, VehicleFormLambdas.yearLabel);
    public static final ComposableLambda lambdaB14 = ComposableLambdaKt.composableLambdaInstance(-1153964238,
            false, VehicleFormLambdas.yearHint);
    /**
     * This is the second VehicleActionContent entry; its block is read when this line runs, after
     * every field above it.
     */
    public static final ComposableLambda lambdaB15 = ComposableLambdaKt.composableLambdaInstance(-35891011,
            false, VehicleActionContent.addVehicleDontKnowButton);
    public static final ComposableLambda lambdaB16 = ComposableLambdaKt.composableLambdaInstance(970597250,
            false, VehicleFormLambdas.engineRefHint);
    public static final ComposableLambda lambdaB17 = ComposableLambdaKt.composableLambdaInstance(-1597890645,
            false, VehicleFormLambdas.ecuHint);
    public static final ComposableLambda lambdaB18 = ComposableLambdaKt.composableLambdaInstance(-642817142,
            false, VehicleFormLambdas.mileageLabel);
    public static final ComposableLambda lambdaB19 = ComposableLambdaKt.composableLambdaInstance(138183389,
            false, VehicleFormLambdas.mileageHint);
    /**
     * This is the last field to initialize; once it has run, every constant here is set and, being
     * final, never changes.
     */
    public static final ComposableLambda lambdaB20 = ComposableLambdaKt.composableLambdaInstance(312256361,
            false, VehicleFormLambdas.notesLabel);
}
