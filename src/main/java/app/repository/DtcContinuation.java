/*
 * Holds resume state for AppSettingsRepository.loadSettings; a resume records the result, flags
 * the label and calls loadSettings again with this continuation as its only argument.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DtcContinuation extends ContinuationImpl {

   public Object result;
   /**
    * This holds a repository value across a suspension, separate from the final repository field.
    */
   public AppSettingsRepository savedRepository;
   public int label;
   public final AppSettingsRepository repository;

   public DtcContinuation(AppSettingsRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.loadSettings(this);
   }
}
