/*
 * Holds resume state for FirestoreScanRepository.saveScan; invokeSuspend records the result, flags
 * the label and calls saveScan with a null scan argument and this object, and savedText carries a
 * string across suspension.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {

   public Object result;
   public String savedText;
   public int label;
   public final FirestoreScanRepository repository;

   public TokenContinuation(FirestoreScanRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.saveScan(null, this);
   }
}
