/*
 * Holds resume state for VehicleLookupService.lookupUniversalVehicle; a resume stores the result,
 * sets the label's sign bit and calls lookupUniversalVehicle with two null strings and this
 * object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HistoryContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   /**
    * This is the only target of resumes and is fixed at construction.
    */
   public final VehicleLookupService service;

   public HistoryContinuation(VehicleLookupService service, ContinuationImpl completion) {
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
