/*
 * Holds the suspended state of VehicleShareRepository.finalizeTransfer. Resuming stores the
 * delivered value and re-enters finalizeTransfer with null, false and itself.
 */
package app.repository;

import java.io.Serializable;

import app.core.Outcome;
import app.coroutines.internal.SuspendContinuation;
import app.coroutines.intrinsics.SuspendSignal;

public final class SerializableFlagContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final VehicleShareRepository this$0;

    public SerializableFlagContinuation(VehicleShareRepository vehicleShareRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = vehicleShareRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object finalizeTransfer = this.this$0.finalizeTransfer(null, false, this);
        // Only the suspension marker comes back unwrapped; every finished value is returned inside
        // a new Outcome.
        return finalizeTransfer == SuspendSignal.COROUTINE_SUSPENDED ? finalizeTransfer : new Outcome(finalizeTransfer);
    }
}
