/*
 * Holds resume state for x8.VehicleRepository.saveVehicle; invokeSuspend stores the result, flags
 * the label and calls saveVehicle with a null first argument and this object, while savedText
 * keeps a string across suspension.
 */
package app.repository;

import x8.VehicleRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {

   public Object result;
   public String savedText;
   public int label;
   public final VehicleRepository repository;

   public SearchContinuation(VehicleRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.saveVehicle(null, this);
   }
}
