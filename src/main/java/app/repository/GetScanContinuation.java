/*
 * Holds the suspended state of ScanLocalRepository.getScanById and keeps a repository in L$0.
 * Resuming stores the delivered value in result and calls getScanById again with null and itself.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class GetScanContinuation extends SuspendContinuation {
    public ScanLocalRepository L$0;
    public Object result;
    public int label;
    public final ScanLocalRepository this$0;

    public GetScanContinuation(ScanLocalRepository scanLocalRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = scanLocalRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getScanById(null, this);
    }
}
