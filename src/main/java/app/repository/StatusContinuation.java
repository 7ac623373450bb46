/*
 * Holds resume state for VehicleRepositoryImpl.fetchVin; invokeSuspend stores the result, flags
 * the label and calls fetchVin with a null String id and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusContinuation extends ContinuationImpl {

   public Object result;
   public VehicleRepositoryImpl savedRepository;
   public int label;
   public final VehicleRepositoryImpl repository;

   public StatusContinuation(VehicleRepositoryImpl repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      // The cast types the null literal as String for the fetchVin(String, Continuation) call.
      return this.repository.fetchVin((String)null, this);
   }
}
