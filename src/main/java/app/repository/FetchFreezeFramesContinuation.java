/*
 * Saves vehicleId, mileage and userId fields for a StorageRouter.fetchFreezeFrames call.
 * invokeSuspend continues it through fetchFreezeFrames(0, null, null, this).
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchFreezeFramesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StorageRouter router;
    public String vehicleId;
    /**
     * An int, so values above 2147483647 cannot be stored here; it reads 0 until assigned.
     */
    public int mileage;
    public String userId;

    public FetchFreezeFramesContinuation(StorageRouter router, ContinuationImpl continuation) {
        super(continuation);
        this.router = router;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.router.fetchFreezeFrames(0, null, null, this);
    }
}
