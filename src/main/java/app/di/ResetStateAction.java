/*
 * Clears MainActivity state holders by setting them to null, with id choosing which ones. Id 0
 * clears the report data, 1 the report id and the token, 2 the mileage update, 3 the vehicle and
 * intervention ids, and any other id the handoff token. Every branch returns Unit.
 */
package app.di;

import com.nordedex.congo.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final int id;
    public final MainActivity activity;

    public ResetStateAction(MainActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        // Ids 1 and 3 reset two holders in one call, so each pair is cleared together.
        switch (id) {
            case 0:
                mainActivity.reportDataState.setValue(null);
                return unit;
            case 1:
                mainActivity.reportIdState.setValue(null);
                mainActivity.tokenState.setValue(null);
                return unit;
            case 2:
                mainActivity.mileageUpdateState.setValue(null);
                return unit;
            case 3:
                mainActivity.vehicleIdState.setValue(null);
                mainActivity.interventionIdState.setValue(null);
                return unit;
            default:
                mainActivity.handoffTokenState.setValue(null);
                return unit;
        }
    }
}
