/*
 * Suspension state for StorageRouter2.deleteByIds, keeping a records list besides result and
 * label. invokeSuspend saves the result, sets the sign bit of label and reenters deleteByIds with
 * a null list and this object.
 */
package app.repository;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveAllContinuation extends ContinuationImpl {
   public List records;
   public Object result;
   public int label;
   public final StorageRouter2 repository;
   public SaveAllContinuation(StorageRouter2 repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.deleteByIds(null, this);
   }
}
