/*
 * Holds resume state for StorageRouter3.selectStore; on resume it stores the result, flags the
 * label and calls selectStore again, keeping savedRouter across the suspension.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {

   public Object result;
   public StorageRouter3 savedRouter;
   public int label;
   /**
    * This field is final and set once in the constructor, so every resume targets this router.
    */
   public final StorageRouter3 router;

   public ConnectContinuation(StorageRouter3 router, ContinuationImpl completion) {
      super(completion);
      this.router = router;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.router.selectStore(this);
   }
}
