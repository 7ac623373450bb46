/*
 * Holds resume state for DtcClearRepository.getDtcClearQuotaStatus; invokeSuspend stores the
 * result, flags the label and calls that method again with only this continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {

   public Object result;
   /**
    * Separate from the final repository field, this holds a repository value across a suspension.
    */
   public DtcClearRepository savedRepository;
   public int label;
   public final DtcClearRepository repository;

   public LogoutContinuation(DtcClearRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.getDtcClearQuotaStatus(this);
   }
}
