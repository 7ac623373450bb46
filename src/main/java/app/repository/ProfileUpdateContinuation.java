/*
 * Holds resume state for x8.VehicleRepository.addVehicleAndActivate; invokeSuspend records the
 * result, flags the label and calls addVehicleAndActivate with a null first argument and this
 * object.
 */
package app.repository;

import x8.VehicleRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileUpdateContinuation extends ContinuationImpl {

   public Object result;
   /**
    * This carries a string from before the suspension to after it.
    */
   public String savedText;
   public int label;
   public final VehicleRepository repository;

   public ProfileUpdateContinuation(VehicleRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.addVehicleAndActivate(null, this);
   }
}
