/*
 * Tracks key and value strings for StorageRouter.fetchVehicleInfo. invokeSuspend resumes the call
 * by calling fetchVehicleInfo(null, null, this).
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StorageRouter router;
    public String key;
    /**
     * Null until assigned, like key, since the constructor sets only router.
     */
    public String value;

    public SaveContinuation(StorageRouter router, ContinuationImpl continuation) {
        super(continuation);
        this.router = router;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.router.fetchVehicleInfo(null, null, this);
    }
}
