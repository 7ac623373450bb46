/*
 * Keeps resume state for InterventionReportRepository.findVehicleId, where two strings survive
 * suspension. Each resume records the result, flags the label and calls findVehicleId with two
 * null arguments and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VehicleUpdateContinuation extends ContinuationImpl {

   public Object result;
   public String firstText;
   public String secondText;
   public int label;
   public final InterventionReportRepository repository;

   public VehicleUpdateContinuation(InterventionReportRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.findVehicleId(null, null, this);
   }
}
