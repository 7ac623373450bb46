/*
 * Holds the suspended state of ScanLocalRepository.updateMileage, keeping a repository in L$0 and
 * an int in I$0. Resuming records the delivered value and re-enters updateMileage with null, 0 and
 * itself.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class UpdateScanMileageContinuation extends SuspendContinuation {
    public ScanLocalRepository L$0;
    public int I$0;
    public Object result;
    public int label;
    public final ScanLocalRepository this$0;

    public UpdateScanMileageContinuation(ScanLocalRepository scanLocalRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = scanLocalRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateMileage(null, 0, this);
    }
}
