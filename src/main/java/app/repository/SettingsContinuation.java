package app.repository;

import th.c_2;

/**
 * Resume object for FirestoreScanRepository.getScanById. It is re-entered with this object once the
 * result is recorded.
 */
public final class SettingsContinuation extends c_2 {

   public Object result;
   public int label;
   public final FirestoreScanRepository repository;

   public SettingsContinuation(FirestoreScanRepository repository, c_2 completion) {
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
