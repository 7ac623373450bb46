/*
 * Holds resume state for VehicleRepositoryImpl.fetchTroubleCodes; invokeSuspend records the
 * result, flags the label and calls fetchTroubleCodes with a null String, a null second argument
 * and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanDeleteContinuation extends ContinuationImpl {

   public Object result;
   /**
    * This keeps the repository reference across a suspension.
    */
   public VehicleRepositoryImpl savedRepository;
   public int label;
   public final VehicleRepositoryImpl repository;

   public ScanDeleteContinuation(VehicleRepositoryImpl repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchTroubleCodes((String)null, null, this);
   }
}
