/*
 * Suspension state for VinDecodeService.decodeVin, keeping a vin string and an untyped
 * outerService next to result and label. invokeSuspend re-enters decodeVin with null and itself.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecodeVinContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VinDecodeService service;
    /**
     * Typed Object, unlike the final service field, so any value can be stored here.
     */
    public Object outerService;
    public String vin;

    public DecodeVinContinuation(VinDecodeService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.service.decodeVin(null, this);
    }
}
