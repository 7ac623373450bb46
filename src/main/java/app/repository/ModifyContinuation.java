/*
 * Suspension state for StorageRouter.fetchDtcs, holding vehicleId, mileage and userId.
 * invokeSuspend resumes the call through fetchDtcs(0, null, null, this).
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModifyContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final StorageRouter router;
    public String vehicleId;
    /**
     * Int that defaults to 0 until assigned.
     */
    public int mileage;
    public String userId;

    public ModifyContinuation(StorageRouter router, ContinuationImpl continuation) {
        super(continuation);
        this.router = router;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The return value of fetchDtcs is handed back without wrapping.
        return this.router.fetchDtcs(0, null, null, this);
    }
}
