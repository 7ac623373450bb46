/*
 * Resume state for DtcRepository.lookupConfidence, with savedRepository keeping the receiver
 * across a suspension. invokeSuspend stores the resumed result, sets the sign bit of label and
 * calls lookupConfidence with null and this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [lookupConfidence]. */
public final class ContinuationC extends ContinuationImpl {
   public DtcRepository savedRepository;
   public Object result;
   public int label;
   public final DtcRepository repository;

    public ContinuationC(DtcRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.lookupConfidence(null, this);
    }
}
