/*
 * Holds the suspended state of VehicleShareRepository.createInvite and keeps an InviteMode in L$0.
 * Resuming records the delivered value and re-enters createInvite with two nulls and itself.
 */
package app.repository;

import app.core.Outcome;
import app.coroutines.internal.SuspendContinuation;
import app.coroutines.intrinsics.SuspendSignal;

public final class CreateInviteContinuation extends SuspendContinuation {
    public InviteMode L$0;
    public Object result;
    public int label;
    public final VehicleShareRepository this$0;

    public CreateInviteContinuation(VehicleShareRepository vehicleShareRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = vehicleShareRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object createInvite = this.this$0.createInvite(null, null, this);
        // Only the suspension marker escapes unwrapped; every other result is returned inside a
        // new Outcome.
        return createInvite == SuspendSignal.COROUTINE_SUSPENDED ? createInvite : new Outcome(createInvite);
    }
}
