/*
 * Suspension state for VehicleRepository.saveRecord, keeping savedRepo, key and value between
 * steps. invokeSuspend stores the resumed result, sets label's sign bit and calls saveRecord again
 * with two null arguments and itself.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveRecordContinuation2 extends ContinuationImpl {
   public VehicleRepository savedRepo;
   public String key;
   public String value;
   public Object result;
   public int label;
   public final VehicleRepository repository;
   public SaveRecordContinuation2(VehicleRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.saveRecord(null, null, this);
   }
}
