/*
 * Holds resume state for VehicleRepositoryImpl.deleteVehicle; invokeSuspend keeps the result,
 * flags the label and calls deleteVehicle with a null String id and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CodeContinuation extends ContinuationImpl {

   public Object result;
   public VehicleRepositoryImpl savedRepository;
   public int label;
   public final VehicleRepositoryImpl repository;

   public CodeContinuation(VehicleRepositoryImpl repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      // The String cast types the null literal so it binds to the deleteVehicle(String,
      // Continuation) signature.
      return this.repository.deleteVehicle((String)null, this);
   }
}
