/*
 * Holds resume state for StorageRouter3.getLatestScanByUserId; a resume stores the result, sets
 * the label's sign bit and calls getLatestScanByUserId with a null id, keeping savedText across
 * suspensions.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuation extends ContinuationImpl {

   public Object result;
   public String savedText;
   public int label;
   public final StorageRouter3 router;

   public ProfileContinuation(StorageRouter3 router, ContinuationImpl completion) {
      super(completion);
      this.router = router;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.router.getLatestScanByUserId((String)null, this);
   }
}
