/*
 * Suspension state for UserRepository.awardPoints, holding only result and label. invokeSuspend
 * stores the resumed result, sets label's sign bit and calls awardPoints again with two null
 * arguments and itself.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final UserRepository repository;
   public QueryContinuation(UserRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.awardPoints(null, null, this);
   }
}
