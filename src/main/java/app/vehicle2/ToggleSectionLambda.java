/*
 * Renders a single section button as a Compose lambda over a Composer and a changed-flags int. It
 * passes g2_2.a a DeferredAction built from the view model, item id, busy and status states and
 * onDone. It also passes the negation of busy, colors from q0_2.a and
 * ModeLabels.sectionButtonLabel.
 */
package app.vehicle2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.ui.DeferredAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import d1.y0_2;
import d2.c0_2;
import kotlin.Unit;
import u1.g2_2;
import u1.q0_2;

public final class ToggleSectionLambda implements Function2 {
    public final VehiclesViewModel viewModel;
    public final String itemId;
    /**
     * Must hold a Boolean, since invoke unboxes it on every run.
     */
    public final MutableState busy;
    public final MutableState status;
    public final Function0 onDone;

    public ToggleSectionLambda(VehiclesViewModel vehiclesViewModel, String str, MutableState mutableState, MutableState mutableState2, Function0 onDone) {
        this.viewModel = vehiclesViewModel;
        this.itemId = str;
        this.busy = mutableState;
        this.status = mutableState2;
        this.onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the flags masked with 11 equal 2 and the composer allows skipping. Flags
        // of 3, for example, force the button to be emitted.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A new DeferredAction is built on every run that is not skipped, each time with 4 as
            // its last argument.
            DeferredAction deferredAction = new DeferredAction(this.viewModel, this.itemId, this.busy, this.status, this.onDone, 4);
            boolean z = !((Boolean) this.busy.getValue()).booleanValue();
            y0_2 arrangementVertical = q0_2.a;
            // Red container color (0xFFC62828)
            g2_2.a(deferredAction, null, z, null, q0_2.a(c0_2.c(4291176488L), 0L, 0L, 0L, composer, 6, 14), null, null, null, null, ModeLabels.sectionButtonLabel, composer, 805306368, 490);
        }
        return Unit.INSTANCE;
    }
}
