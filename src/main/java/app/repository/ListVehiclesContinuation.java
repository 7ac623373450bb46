/*
 * Suspension state for the imported x8.VehicleRepository's listVehiclesForUser. invokeSuspend
 * records the resumed result, sets the sign bit of label and reenters listVehiclesForUser with a
 * null argument and this object.
 */
package app.repository;

import x8.VehicleRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListVehiclesContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final VehicleRepository repository;
   public ListVehiclesContinuation(VehicleRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.listVehiclesForUser(null, this);
   }
}
