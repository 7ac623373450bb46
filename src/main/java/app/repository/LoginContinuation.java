package app.repository;

import th.c_2;

/**
 * Resume object for FirestoreScanRepository.getScanById. label turns negative on resume, so 2
 * becomes -2147483646.
 */
public final class LoginContinuation extends c_2 {

   public Object result;
   public FirestoreScanRepository savedRepository;
   public String savedText;
   public int label;
   public final FirestoreScanRepository repository;

   public LoginContinuation(FirestoreScanRepository repository, c_2 completion) {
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
