/*
 * Keeps resume state for StorageRouter3.updateMileage, with an int and a string held across a
 * suspension. A resume calls updateMileage with a null id, count 0 and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseContinuation extends ContinuationImpl {

   public Object result;
   public int savedNumber;
   public String savedText;
   public int label;
   public final StorageRouter3 router;

   public ParseContinuation(StorageRouter3 router, ContinuationImpl completion) {
      super(completion);
      this.router = router;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.router.updateMileage((String)null, 0, this);
   }
}
