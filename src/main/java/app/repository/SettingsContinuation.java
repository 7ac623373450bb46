package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume object for FirestoreScanRepository.getScanById. It is re-entered with this object once the
 * result is recorded.
 */
public final class SettingsContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final FirestoreScanRepository repository;

   public SettingsContinuation(FirestoreScanRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.getScanById((String)null, this);
   }
}
