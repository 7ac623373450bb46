/*
 * Holds resume state for DtcClearRepository.refundDtcClearCredit; each resume stores the result,
 * flags the label and calls refundDtcClearCredit with this object, returning its value or
 * COROUTINE_SUSPENDED unchanged.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final DtcClearRepository repository;

   public SyncContinuation(DtcClearRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.refundDtcClearCredit(this);
   }
}
