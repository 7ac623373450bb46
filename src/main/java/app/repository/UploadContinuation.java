/*
 * Holds resume state for DtcClearRepository.logAttempt; a resume stores the result, flags the
 * label and calls logAttempt with six null arguments, typed as String or List<String>, and this
 * object last.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final DtcClearRepository repository;

   public UploadContinuation(DtcClearRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.logAttempt((String)null, (java.util.List<String>)null, (java.util.List<String>)null, (String)null, (String)null, (String)null, this);
   }
}
