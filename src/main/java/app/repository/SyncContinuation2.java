/*
 * Suspension state for ScanLocalRepository.getLatestScanByVehicleAndUser, with savedRepo kept
 * alongside result and label. On resume, invokeSuspend records the result, sets label's sign bit
 * and calls that method again with two null arguments and this continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation2 extends ContinuationImpl {
   public ScanLocalRepository savedRepo;
   public Object result;
   public int label;
   public final ScanLocalRepository repository;
   public SyncContinuation2(ScanLocalRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.getLatestScanByVehicleAndUser(null, null, this);
   }
}
