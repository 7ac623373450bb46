package app.repository;

import th.c_2;

public final class UpdateContinuation extends c_2 {
   public Object result;
   public int label;
   public final FirestoreMaintenanceRepository repository;
   public UpdateContinuation(FirestoreMaintenanceRepository repository, c_2 completion) {
      super(completion);
      this.repository = repository;
   }
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so update continues from this frame despite the null
      // arguments.
      this.label |= Integer.MIN_VALUE;
      return this.repository.update(null, null, null, this);
   }
}
