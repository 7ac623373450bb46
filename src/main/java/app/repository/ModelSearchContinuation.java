/*
 * Keeps resume state for StorageRouter3.getLatestScanByVehicleAndUser, with two strings held
 * across a suspension. Each resume stores the result, flags the label and calls the method with
 * two null strings.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModelSearchContinuation extends ContinuationImpl {

   public Object result;
   public String firstText;
   public String secondText;
   public int label;
   public final StorageRouter3 router;

   public ModelSearchContinuation(StorageRouter3 router, ContinuationImpl completion) {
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
