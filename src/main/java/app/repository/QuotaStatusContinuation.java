/*
 * Re-enters VinDecodeService.getQuotaStatus, which takes only the continuation, after storing the
 * result and setting the label flag.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QuotaStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VinDecodeService service;
    /**
     * Null until assigned, because the constructor fills only the final service field.
     */
    public VinDecodeService outerService;

    public QuotaStatusContinuation(VinDecodeService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.service.getQuotaStatus(this);
    }
}
