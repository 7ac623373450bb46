/*
 * No-argument action on a repair report view model: variant 0 clears its mutableState to null, and
 * any other variant shows a fixed toast message.
 */
package app.nav;

import app.repair.RepairReportViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorMessageAction implements Function0 {
    public final int variant;
    public final RepairReportViewModel messenger;

    public ErrorMessageAction(RepairReportViewModel repairReportViewModel, int i) {
        this.variant = i;
        this.messenger = repairReportViewModel;
    }

    @Override
    public final Object invoke() {
        // Both branches fall through to return Unit, so callers get no sign of which branch ran.
        switch (this.variant) {
            case 0:
                this.messenger.mutableState.setValue(null);
                break;
            default:
                this.messenger.showToast("Aucun véhicule correspondant (plaque / VIN). Ajoutez le véhicule dans NordeDex.");
                break;
        }
        return Unit.INSTANCE;
    }
}
