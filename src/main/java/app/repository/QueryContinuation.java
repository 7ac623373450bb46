package app.repository;

import th.c_2;

public final class QueryContinuation extends c_2 {
   public Object result;
   public int label;
   public final UserRepository repository;
   public QueryContinuation(UserRepository repository, c_2 completion) {
      super(completion);
      this.repository = repository;
   }
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so awardPoints continues from this frame, not a new one.
      this.label |= Integer.MIN_VALUE;
      return this.repository.awardPoints(null, null, this);
   }
}
