/*
 * Keeps resume state for FirestoreScanRepository.getScanById: the result, the step label, a
 * repository and one text value. Each resume calls getScanById again with a null id and this
 * object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {

   public Object result;
   public FirestoreScanRepository savedRepository;
   public String savedText;
   public int label;
   public final FirestoreScanRepository repository;

   public LoginContinuation(FirestoreScanRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.getScanById((String)null, this);
   }
}
