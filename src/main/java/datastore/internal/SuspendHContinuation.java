/*
 * Suspension state for VehicleLocalDataSource.awaitDispatch, keeping a saved source and the
 * resumed result; invokeSuspend records the result, sets the top bit of label and calls
 * awaitDispatch again on the source stored in containsMatches, passing itself as the only
 * argument.
 */
package datastore.internal;

import app.data.dao.VehicleLocalDataSource;

public final class SuspendHContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public VehicleLocalDataSource savedSource;
    public Object result;
    public int label;
    public final VehicleLocalDataSource containsMatches;

    public SuspendHContinuation(VehicleLocalDataSource vehicleLocalDataSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.containsMatches = vehicleLocalDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.containsMatches.awaitDispatch(this);
    }
}
