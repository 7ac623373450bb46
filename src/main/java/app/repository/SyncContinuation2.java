package app.repository;

import th.c_2;

public final class SyncContinuation2 extends c_2 {
   public ScanLocalRepository savedRepo;
   public Object result;
   public int label;
   public final ScanLocalRepository repository;
   public SyncContinuation2(ScanLocalRepository repository, c_2 completion) {
      super(completion);
      this.repository = repository;
   }
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so getLatestScanForVehicle continues from this frame rather
      // than its null arguments.
      this.label |= Integer.MIN_VALUE;
      return this.repository.getLatestScanByVehicleAndUser(null, null, this);
   }
}
