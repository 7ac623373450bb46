/*
 * Keeps resume state for StorageRouter3.saveScan, where the ScanModel slot carries a scan across a
 * suspension. A resume stores the result, flags the label and calls saveScan with a null ScanModel
 * and this object.
 */
package app.repository;

import com.nordedex.congo.data.model.ScanModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanSubmitContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public ScanModel savedScan;
   public final StorageRouter3 router;

   public ScanSubmitContinuation(StorageRouter3 router, ContinuationImpl completion) {
      super(completion);
      this.router = router;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.router.saveScan((ScanModel)null, this);
   }
}
