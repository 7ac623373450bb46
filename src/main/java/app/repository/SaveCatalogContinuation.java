/*
 * Carries a suspended VehicleRepository.saveCatalogSelection call across its pauses. On resume,
 * invokeSuspend passes five nulls plus this object, so savedRepo, pendingValue and the vin, plate,
 * make, model and year fields are where values survive between steps. Before that call it stores
 * the result and sets the sign bit of label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation pour {@link VehicleRepository#saveCatalogSelection}.
 */
public final class SaveCatalogContinuation extends ContinuationImpl {
   public VehicleRepository savedRepo;
   public String vin;
   public String plate;
   public String make;
   public String model;
   public Object pendingValue;
   public String year;
   public Object result;
   public int label;
   public final VehicleRepository repository;
   public SaveCatalogContinuation(VehicleRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.saveCatalogSelection(null, null, null, null, null, this);
   }
}
