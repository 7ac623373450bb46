/*
 * Keeps resume state for CreditRequestRepository.requestCredits, holding a string, a FirebaseUser
 * and a repository across suspensions. Each resume records the result, flags the label and calls
 * requestCredits with a null string and this object.
 */
package app.repository;

import com.google.firebase.auth.FirebaseUser;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserSessionContinuation extends ContinuationImpl {

   public Object result;
   public String savedText;
   public FirebaseUser savedUser;
   public CreditRequestRepository savedRepository;
   public int label;
   public final CreditRequestRepository repository;

   public UserSessionContinuation(CreditRequestRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.requestCredits((String)null, this);
   }
}
