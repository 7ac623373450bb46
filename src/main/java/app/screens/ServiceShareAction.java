/*
 * A click handler that shares one service and vehicle through the share helper, adding the text
 * the state holds at click time. The state is read inside invoke, not when the handler is built,
 * so later edits to the text are included.
 */
package app.screens;

import android.content.Context;

import androidx.compose.runtime.State;

import com.nordedex.congo.data.model.FieldServiceModel;
import com.nordedex.congo.data.model.VehicleModel;

import functions.ClickAction;

import share.ShareUiHelpers;

import core.UnitValue;

public final class ServiceShareAction implements ClickAction {
    public final Context context;
    public final FieldServiceModel service;
    public final VehicleModel vehicle;
    public final State textState;

    public ServiceShareAction(Context context, FieldServiceModel service, VehicleModel vehicleModel, State state) {
        this.context = context;
        this.service = service;
        this.vehicle = vehicleModel;
        this.textState = state;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        // The state value is cast to String, so the state must hold text.
        ShareUiHelpers.shareServiceViaWhatsApp(this.context, this.service, this.vehicle, (String) this.textState.getValue());
        return UnitValue.INSTANCE;
    }
}
