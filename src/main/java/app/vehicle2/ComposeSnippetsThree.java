/*
 * Holds four shared ComposableLambda instances for the VIN scan step: scan and back texts from
 * VehicleTextComposables, and continue-manually and skip-to-manual button labels from
 * ButtonLabelLambda. Each is created once at class initialization with a fixed key and tracking
 * off.
 */
package app.vehicle2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeSnippetsThree {
    public static final ComposableLambda scanVinLabel = ComposableLambdaKt.composableLambdaInstance(724806759, false, VehicleTextComposables.scanVinLabel);
    public static final ComposableLambda backLabel = ComposableLambdaKt.composableLambdaInstance(2136511144, false, VehicleTextComposables.backLabel);
    public static final ComposableLambda continueManual = ComposableLambdaKt.composableLambdaInstance(-939225886, false, ButtonLabelLambda.continueManualEntryLabel);
    public static final ComposableLambda skipManual = ComposableLambdaKt.composableLambdaInstance(1207930169, false, ButtonLabelLambda.skipToManualEntryLabel);
}
