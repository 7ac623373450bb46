package app.repository;

import th.c_2;

/**
 * Continuation pour {@link StorageRouter#loadOilData}.
 */
public final class LoadOilContinuation extends c_2 {
   public String vin;
   public Object result;
   public int label;
   public final StorageRouter repository;

   public LoadOilContinuation(StorageRouter repository, c_2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so loadOilData picks up this frame and its saved vin.
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchVehicle(null, this);
   }
}
