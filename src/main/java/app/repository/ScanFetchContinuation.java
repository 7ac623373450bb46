package app.repository;

import th.c_2;

public final class ScanFetchContinuation extends c_2 {

   public Object result;
   public int label;
   public final VehicleShareRepository repository;

   public ScanFetchContinuation(VehicleShareRepository repository, c_2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      // Re-enters VehicleShareRepository.getGroup with this object, so the stored result and the
      // flagged label reach that call.
      return this.repository.getGroup((String)null, this);
   }
}
