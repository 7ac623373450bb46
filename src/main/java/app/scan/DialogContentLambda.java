/*
 * Composable content for two buttons, chosen by kind. Each branch builds a ViewModelAction on the
 * view model and passes it to g2_2.r with a shared label lambda. Kind 0 pairs action 2 with
 * mainUpdateLambda, and any other kind pairs action 3 with mainNavLambda.
 */
package app.scan;

import androidx.compose.runtime.Composer;

import u1.g2_2;

public final class DialogContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final ObdScanViewModel viewModel;

    public DialogContentLambda(ObdScanViewModel obdScanViewModel, int kind) {
        this.kind = kind;
        this.viewModel = obdScanViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Compose skip check: when the changed flags masked with 11 equal 2 and the
                // composer allows skipping, the group is skipped and nothing is emitted.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Action 2 starts a VehicleTask only when a detected VIN prompt is present.
                    g2_2.r(new ViewModelAction(this.viewModel, 2), null, false, null, null, null, null, MainPreviewLambdas.mainUpdateLambda, composer, 805306368, 510);
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    // Action 3 sets the detected VIN prompt back to null.
                    g2_2.r(new ViewModelAction(this.viewModel, 3), null, false, null, null, null, null, MainPreviewLambdas.mainNavLambda, composer2, 805306368, 510);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
