/*
 * Keeps vin, result and label for a suspended StorageRouter.fetchVehicle call. invokeSuspend saves
 * the resumed result, sets the sign bit of label and calls fetchVehicle again with a null argument
 * and this continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation pour {@link StorageRouter#loadOilData}.
 */
public final class LoadOilContinuation extends ContinuationImpl {
   public String vin;
   public Object result;
   public int label;
   public final StorageRouter repository;

   public LoadOilContinuation(StorageRouter repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchVehicle(null, this);
   }
}
