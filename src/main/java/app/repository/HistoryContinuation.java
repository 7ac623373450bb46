package app.repository;

import th.c_2;

/**
 * Resume object for VehicleLookupService.lookupUniversalVehicle. invokeSuspend returns its result
 * directly, unwrapped.
 */
public final class HistoryContinuation extends c_2 {

   public Object result;
   public int label;
   public final VehicleLookupService service;

   public HistoryContinuation(VehicleLookupService service, c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.service.lookupUniversalVehicle((String)null, (String)null, this);
   }
}
