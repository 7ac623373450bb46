/*
 * Supplies the content of one of three vehicle dialog buttons as a Compose lambda that takes a
 * Composer and a changed-flags int. Each constructor fixes the variant and stores its captured
 * values in shared Object fields, whose runtime type depends on the variant. invoke casts them
 * back in the matching branch and builds a VehicleScreenActions from them. It hands that object,
 * together with a label from ModeLabels or ItemCallback, to g2_2.a. Variants 1 and 2 also pass the
 * negation of flagOne, so that MutableState must hold a Boolean.
 */
package app.vehicle2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.ui.VehicleScreenActions;
import kotlin.jvm.functions.Function2;
import com.nordedex.congo.data.model.VehicleModel;
import d1.y0_2;
import d2.c0_2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import u1.g2_2;
import u1.q0_2;
import u1.r7_2;

public final class DialogContentLambda implements Function2 {
    public final int variant;
    /**
     * Holds a MutableState in variants 0 and 1 and an r7_2 in variant 2. callback, context and
     * label are read only through casts, so a field holding a type other than its variant expects
     * fails with ClassCastException in invoke.
     */
    public final Object callback;
    public final Object context;
    public final MutableState flagOne;
    public final MutableState flagTwo;
    public final Object label;
    /**
     * A String in variants 0 and 1, and a VehicleModel in variant 2.
     */
    public final Object name;
    public final VehiclesViewModel viewModel;

    // Constructor for variant 0
    public DialogContentLambda(VehiclesViewModel vehiclesViewModel, String vehicleModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, String str, MutableState mutableState4) {
        this.variant = 0;
        this.viewModel = vehiclesViewModel;
        this.name = vehicleModel;
        this.flagOne = mutableState;
        this.flagTwo = mutableState2;
        this.callback = mutableState3;
        this.label = str;
        this.context = mutableState4;
    }

    // Constructor for variant 1
    public DialogContentLambda(VehiclesViewModel vehiclesViewModel, String vehicleModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.variant = 1;
        this.viewModel = vehiclesViewModel;
        this.name = vehicleModel;
        this.flagOne = mutableState;
        this.flagTwo = mutableState2;
        this.callback = mutableState3;
        // Variant 1 stores mutableState5 in label and mutableState4 in context. invoke passes
        // callback, context and label in that order, so VehicleScreenActions still receives
        // mutableState3, mutableState4 and mutableState5 in parameter order.
        this.label = mutableState5;
        this.context = mutableState4;
    }

    // Constructor for variant 2
    public DialogContentLambda(VehiclesViewModel vehiclesViewModel, VehicleModel vehicleModel, MutableState mutableState, MutableState mutableState2, CoroutineScope coroutineScope, r7_2 snackbarHostState, Context context) {
        this.variant = 2;
        this.viewModel = vehiclesViewModel;
        this.name = vehicleModel;
        this.flagOne = mutableState;
        this.flagTwo = mutableState2;
        this.label = coroutineScope;
        this.callback = snackbarHostState;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // Skips when the flags masked with 11 equal exactly 2 and the composer allows
                // skipping. For example, flags of 2 can skip, while 3 gives 3 & 11 = 3 and forces
                // the button to be emitted again.
                if ((intValue & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    g2_2.a(new VehicleScreenActions(this.viewModel, (String) this.name, this.flagOne, this.flagTwo, (MutableState) this.callback, (String) this.label, (MutableState) this.context, 4), null, false, null, null, null, null, null, null, ModeLabels.dialogButtonLabel, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 1:
                if ((intValue & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The third argument is recomputed from flagOne on every run, so a true
                    // flagOne yields false here. A null value would throw on unboxing.
                    g2_2.a(new VehicleScreenActions(this.viewModel, (String) this.name, this.flagOne, this.flagTwo, (MutableState) this.callback, (MutableState) this.context, (MutableState) this.label, 5), null, !((Boolean) this.flagOne.getValue()).booleanValue(), null, null, null, null, null, null, ModeLabels.dialogToggleButtonLabel, composer, 805306368, 506);
                }
                return Unit.INSTANCE;
            default:
                if ((intValue & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Variant 2 uses the VehicleScreenActions constructor that takes typed values,
                    // including the coroutine scope kept in label and the Context kept in context.
                    VehicleScreenActions vehicleScreenActions = new VehicleScreenActions(this.viewModel, (VehicleModel) this.name, this.flagOne, this.flagTwo, (CoroutineScope) this.label, (r7_2) this.callback, (Context) this.context);
                    boolean z = !((Boolean) this.flagOne.getValue()).booleanValue();
                    y0_2 arrangementVertical = q0_2.a;
                    // Red container color (0xFFC62828)
                    g2_2.a(vehicleScreenActions, null, z, null, q0_2.a(c0_2.c(4291176488L), 0L, 0L, 0L, composer, 6, 14), null, null, null, null, ItemCallback.vehicleButtonLabel, composer, 805306368, 490);
                }
                return Unit.INSTANCE;
        }
    }
}
