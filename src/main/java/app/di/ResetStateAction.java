package app.di;

import com.nordedex.congo.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clears one group of pending values on the activity and returns Unit. Ids 1 and 3 clear a value
 * together with its detail, so neither is left set without the other.
 */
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
        switch (id) {
            case 0:
                mainActivity.pendingRequest.setValue(null);
                return unit;
            case 1:
                mainActivity.pendingAlert.setValue(null);
                mainActivity.pendingAlertDetail.setValue(null);
                return unit;
            case 2:
                mainActivity.pendingPrompt.setValue(null);
                return unit;
            case 3:
                mainActivity.pendingNotice.setValue(null);
                mainActivity.pendingNoticeDetail.setValue(null);
                return unit;
            // Every id other than 0 to 3 clears pendingMessage.
            default:
                mainActivity.pendingMessage.setValue(null);
                return unit;
        }
    }
}
