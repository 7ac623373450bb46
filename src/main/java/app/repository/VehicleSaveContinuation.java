/*
 * Keeps resume state for the two-argument VehicleRepositoryImpl.updateVehicle, holding a value and
 * a VehicleModel across suspensions. A resume calls updateVehicle with a null VehicleModel and
 * this object.
 */
package app.repository;

import com.nordedex.congo.data.model.VehicleModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VehicleSaveContinuation extends ContinuationImpl {

   public Object savedValue;
   /**
    * This holds a vehicle model from before the suspension.
    */
   public VehicleModel savedVehicle;
   public Object result;
   public int label;
   public final VehicleRepositoryImpl repository;

   public VehicleSaveContinuation(VehicleRepositoryImpl repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.updateVehicle((VehicleModel)null, this);
   }
}
