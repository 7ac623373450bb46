/*
 * Reports one fixed AddVehicleUiState, chosen by kind, to a stored callback each time it is
 * invoked, then returns Unit.
 */
package app.vehicle2;

import app.nav.ReceiverFunction;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Click handler that reports the chosen vehicle entry method:
 * 0 = MANUAL, 1 = AUTOVIN, otherwise CAMERA_OCR.
 */
public final class ScanMethodClickHandler implements Function0 {
    public final int kind;
    public final ReceiverFunction callback;

    public ScanMethodClickHandler(ReceiverFunction callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke(AddVehicleUiState.MANUAL);
                break;
            case 1:
                callback.invoke(AddVehicleUiState.AUTOVIN);
                break;
            // Every kind other than 0 or 1, such as 2 or -1, reports CAMERA_OCR, because kind is
            // never checked against a range.
            default:
                callback.invoke(AddVehicleUiState.CAMERA_OCR);
                break;
        }
        return Unit.INSTANCE;
    }
}
