/*
 * Suspension state for StorageRouter.deleteVehicle, keeping id, result and label. invokeSuspend
 * stores the resumed result, sets label's sign bit and calls deleteVehicle again with a null id
 * and itself.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteVehicleContinuation extends ContinuationImpl {
   public String id;
   public Object result;
   public int label;
   public final StorageRouter repository;
   public DeleteVehicleContinuation(StorageRouter repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.deleteVehicle(null, this);
   }
}
