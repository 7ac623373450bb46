package app.repository;

import th.c_2;

/**
 * Resume object for DemoSeedRepository.hasDemoVehicles. wipeDemoDocs on the same type resumes
 * through DocumentContinuation.
 */
public final class VehicleRefreshContinuation extends c_2 {

   public Object result;
   public int label;
   public final DemoSeedRepository repository;

   public VehicleRefreshContinuation(DemoSeedRepository repository, c_2 completion) {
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
