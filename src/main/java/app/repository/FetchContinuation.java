/*
 * Continuation for StorageRouter.fetchVin carrying a key string. invokeSuspend records the resumed
 * result, sets the label flag and calls fetchVin with null and this continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StorageRouter router;
    public String key;

    public FetchContinuation(StorageRouter router, ContinuationImpl continuation) {
        super(continuation);
        this.router = router;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The router's return value goes straight back to the caller, with no wrapping.
        return this.router.fetchVin(null, this);
    }
}
