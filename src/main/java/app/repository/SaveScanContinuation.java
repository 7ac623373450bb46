/*
 * Holds the suspended state of ScanLocalRepository.saveScan and keeps a ScanEntity in L$0.
 * Resuming records the delivered value in result and re-enters saveScan with null and this object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;
import app.data.dao.ScanEntity;

public final class SaveScanContinuation extends SuspendContinuation {
    public ScanEntity L$0;
    public Object result;
    public int label;
    public final ScanLocalRepository this$0;

    public SaveScanContinuation(ScanLocalRepository scanLocalRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = scanLocalRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveScan(null, this);
    }
}
