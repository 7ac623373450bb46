/*
 * Suspension state for the repository's update method. invokeSuspend stores the resumed result,
 * sets the sign bit of label and calls update again with three null arguments and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FirestoreMaintenanceRepository repository;
   public UpdateContinuation(FirestoreMaintenanceRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.update(null, null, null, this);
   }
}
