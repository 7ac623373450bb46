/*
 * Holds the suspended state of VehicleRepositoryImpl.saveVehicle and keeps a VehicleEntity in L$0.
 * Resuming records the delivered value in result and re-enters saveVehicle with null and this
 * object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;
import app.data.dao.VehicleEntity;

public final class ValuesContinuation extends SuspendContinuation {
    public VehicleEntity L$0;
    public Object result;
    public int label;
    public final VehicleRepositoryImpl this$0;

    public ValuesContinuation(VehicleRepositoryImpl vehicleRepositoryImpl, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = vehicleRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveVehicle(null, this);
    }
}
