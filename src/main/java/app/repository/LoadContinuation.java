/*
 * Holds key and fallback strings for a StorageRouter.fetchModels call. invokeSuspend continues it
 * by calling fetchModels(null, null, this).
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StorageRouter router;
    public String key;
    /**
     * Null until assigned, like key.
     */
    public String fallback;

    public LoadContinuation(StorageRouter router, ContinuationImpl continuation) {
        super(continuation);
        this.router = router;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.router.fetchModels(null, null, this);
    }
}
