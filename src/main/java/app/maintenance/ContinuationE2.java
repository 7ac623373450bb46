/*
 * Resume state for DtcRepository.lookupDtc, with savedName and savedRepository keeping a name and
 * the receiver across a suspension. invokeSuspend records the resumed result, sets the sign bit of
 * label and calls lookupDtc with null and this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [lookupDtc]. */
public final class ContinuationE2 extends ContinuationImpl {
   public String savedName;
   public DtcRepository savedRepository;
   public Object result;
   public int label;
   public final DtcRepository repository;

    public ContinuationE2(DtcRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.lookupDtc(null, this);
    }
}
