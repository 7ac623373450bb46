/*
 * Suspension state for AuthRepository.signInAnonymously, which takes nothing besides the
 * continuation. invokeSuspend saves the resumed result, sets the sign bit of label and passes this
 * same object back to signInAnonymously.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInAnonymouslyContinuation extends ContinuationImpl {
   public AuthRepository savedRepo;
   public Object result;
   public int label;
   public final AuthRepository repository;
   public SignInAnonymouslyContinuation(AuthRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.signInAnonymously(this);
   }
}
