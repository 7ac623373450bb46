/*
 * Holds resume state for FirestoreScanRepository.getLatestScanByVehicleAndUser; invokeSuspend
 * records the result, flags the label and re-enters the method with two null strings and this
 * object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportContinuation extends ContinuationImpl {

   public Object result;
   /**
    * The sign bit is set on resume; for step 1 the value becomes 0x80000001.
    */
   public int label;
   public final FirestoreScanRepository repository;

   public ReportContinuation(FirestoreScanRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.getLatestScanByVehicleAndUser((String)null, (String)null, this);
   }
}
