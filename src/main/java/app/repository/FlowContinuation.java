package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume object for VehicleRepositoryImpl.updateVehicle. The Function1 field lives on this object, so
 * it outlasts a suspension.
 */
public final class FlowContinuation extends ContinuationImpl {

   public Object result;
   public VehicleRepositoryImpl savedRepository;
   public int label;
   public kotlin.jvm.functions.Function1 savedCallback;
   public final VehicleRepositoryImpl repository;

   public FlowContinuation(VehicleRepositoryImpl repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.updateVehicle(null, null, this);
   }
}
