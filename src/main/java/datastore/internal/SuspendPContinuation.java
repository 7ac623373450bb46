/*
 * Suspension state for VehicleLocalDataSource.runPendingJobs, keeping a saved source, a saved
 * ui.a_2 lock and the resumed result; invokeSuspend records the result, sets the top bit of label
 * and calls runPendingJobs again on the source in containsMatches with itself.
 */
package datastore.internal;

import app.data.dao.VehicleLocalDataSource;

public final class SuspendPContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public VehicleLocalDataSource savedSource;
    public ui.a_2 savedLock;
    public Object result;
    public int label;
    public final VehicleLocalDataSource containsMatches;

    public SuspendPContinuation(VehicleLocalDataSource vehicleLocalDataSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.containsMatches = vehicleLocalDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.containsMatches.runPendingJobs(this);
    }
}
