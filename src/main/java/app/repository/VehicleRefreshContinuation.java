/*
 * Holds resume state for DemoSeedRepository.hasDemoVehicles; each resume stores the result, flags
 * the label and calls hasDemoVehicles with a null first argument and this object, returning its
 * value unchanged.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VehicleRefreshContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final DemoSeedRepository repository;

   public VehicleRefreshContinuation(DemoSeedRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.hasDemoVehicles(null, this);
   }
}
