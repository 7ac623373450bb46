/*
 * Keeps resume state for VehicleRepositoryImpl.fetchDtcs, holding a repository, a string and an
 * int across suspensions. Each resume records the result, flags the label and calls fetchDtcs with
 * 0, two nulls and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanSyncContinuation extends ContinuationImpl {

   public Object result;
   public VehicleRepositoryImpl savedRepository;
   public String savedText;
   public int savedNumber;
   public int label;
   public final VehicleRepositoryImpl repository;


   public ScanSyncContinuation(VehicleRepositoryImpl repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchDtcs(0, null, null, this);
   }
}
