/*
 * Function0 action that switches the add-vehicle flow to manual entry. It writes "manual" into
 * modeState, tells onModeChanged about AddVehicleUiState.MANUAL, and then sets indexState to 2.
 */
package app.vehicle2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.nav.ReceiverFunction;

public final class ManualModeAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final ReceiverFunction onModeChanged;
    public final MutableState<String> modeState;
    public final MutableIntState indexState;

    public ManualModeAction(ReceiverFunction receiverFunction, MutableState<String> mutableState, MutableIntState mutableIntState, int variant) {
        this.variant = variant;
        this.onModeChanged = receiverFunction;
        this.modeState = mutableState;
        this.indexState = mutableIntState;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same three steps in the same order. The callback sees modeState
        // already set to "manual", and indexState changes only after the callback returns.
        switch (this.variant) {
            case 0: {
                MutableState<String> mutableState = this.modeState;
                mutableState.setValue("manual");
                this.onModeChanged.invoke(AddVehicleUiState.MANUAL);
                this.indexState.setIntValue(2);
                break;
            }
            default: {
                MutableState<String> mutableState = this.modeState;
                mutableState.setValue("manual");
                this.onModeChanged.invoke(AddVehicleUiState.MANUAL);
                this.indexState.setIntValue(2);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
