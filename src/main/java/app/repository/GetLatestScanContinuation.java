/*
 * Holds the suspended state of ScanLocalRepository.getLatestScanByUserId and keeps a repository in
 * L$0. Resuming records the delivered value and re-enters getLatestScanByUserId with null and
 * itself.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class GetLatestScanContinuation extends SuspendContinuation {
    public ScanLocalRepository L$0;
    public Object result;
    public int label;
    public final ScanLocalRepository this$0;

    public GetLatestScanContinuation(ScanLocalRepository scanLocalRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = scanLocalRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves label's low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getLatestScanByUserId(null, this);
    }
}
