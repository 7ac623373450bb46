/*
 * Holds the suspended state of VehicleShareRepository.acceptInvite, with only result and label as
 * slots. Resuming stores the delivered value and calls acceptInvite again with two nulls and
 * itself.
 */
package app.repository;

import java.io.Serializable;

import app.core.Outcome;
import app.coroutines.internal.SuspendContinuation;
import app.coroutines.intrinsics.SuspendSignal;

public final class SerializableContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final VehicleShareRepository this$0;

    public SerializableContinuation(VehicleShareRepository vehicleShareRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = vehicleShareRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object acceptInvite = this.this$0.acceptInvite(null, null, this);
        // The suspension marker is returned untouched so the caller keeps waiting; any other value
        // is wrapped in a new Outcome.
        return acceptInvite == SuspendSignal.COROUTINE_SUSPENDED ? acceptInvite : new Outcome(acceptInvite);
    }
}
