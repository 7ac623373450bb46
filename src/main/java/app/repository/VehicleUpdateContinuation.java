package app.repository;

import th.c_2;

/**
 * Resume object for InterventionReportRepository.findVehicleId. label gets bit 31 on resume, so 1
 * becomes -2147483647.
 */
public final class VehicleUpdateContinuation extends c_2 {

   public Object result;
   public String firstText;
   public String secondText;
   public int label;
   public final InterventionReportRepository repository;

   public VehicleUpdateContinuation(InterventionReportRepository repository, c_2 completion) {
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
