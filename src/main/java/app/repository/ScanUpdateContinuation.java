/*
 * Keeps resume state for VehicleRepositoryImpl.fetchFreezeFrames, where a repository and an int
 * survive each suspension. A resume stores the result, flags the label and calls fetchFreezeFrames
 * with 0, two nulls and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanUpdateContinuation extends ContinuationImpl {

   public Object result;
   public VehicleRepositoryImpl savedRepository;
   public int savedNumber;
   public int label;
   public final VehicleRepositoryImpl repository;

   public ScanUpdateContinuation(VehicleRepositoryImpl repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchFreezeFrames(0, null, null, this);
   }
}
