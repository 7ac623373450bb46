/*
 * Holds resume state for DtcClearRepository.consumeDtcClearCredit; a resume records the result,
 * flags the label and calls consumeDtcClearCredit again, taking this continuation as its only
 * argument.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {

   /**
    * This holds a repository value from before a suspension.
    */
   public DtcClearRepository savedRepository;
   public Object result;
   public int label;
   public final DtcClearRepository repository;

   public SessionContinuation(DtcClearRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.consumeDtcClearCredit(this);
   }
}
