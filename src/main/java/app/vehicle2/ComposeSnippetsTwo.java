/*
 * Holds six shared ComposableLambda instances for list items and their archive dialog, each built
 * once at class initialization with a fixed key and tracking off. They are a spacer, the swipe
 * background, the remove and cancel labels from ButtonLabelLambda, and the dialog title and body
 * from VehicleTextComposables.
 */
package app.vehicle2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeSnippetsTwo {
    public static final ComposableLambda spacer = ComposableLambdaKt.composableLambdaInstance(1683500703, false, ButtonLabelLambda.itemSpacer);
    public static final ComposableLambda archiveSwipe = ComposableLambdaKt.composableLambdaInstance(366942058, false, ButtonLabelLambda.archiveSwipeBackground);
    public static final ComposableLambda remove = ComposableLambdaKt.composableLambdaInstance(-1041300407, false, ButtonLabelLambda.removeLabel);
    /**
     * cancelButton wraps cancelRemoveLabel, a different block from the cancel fields in
     * ComposeSnippetsOne.
     */
    public static final ComposableLambda cancelButton = ComposableLambdaKt.composableLambdaInstance(1756234584, false, ButtonLabelLambda.cancelRemoveLabel);
    public static final ComposableLambda archiveTitleDialog = ComposableLambdaKt.composableLambdaInstance(-417168803, false, VehicleTextComposables.archiveTitleDialog);
    public static final ComposableLambda archiveBodyDialog = ComposableLambdaKt.composableLambdaInstance(1791955678, false, VehicleTextComposables.archiveBodyDialog);
}
