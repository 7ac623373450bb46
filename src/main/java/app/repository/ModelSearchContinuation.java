package app.repository;

import th.c_2;

/**
 * Resume object for StorageRouter3.updateScanField. invokeSuspend re-enters it with this object
 * after the result is recorded.
 */
public final class ModelSearchContinuation extends c_2 {

   public Object result;
   public String firstText;
   public String secondText;
   public int label;
   public final StorageRouter3 router;

   public ModelSearchContinuation(StorageRouter3 router, c_2 completion) {
      super(completion);
      this.router = router;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.router.getLatestScanByVehicleAndUser((String)null, (String)null, this);
   }
}
