/*
 * Holds resume state for AppSettingsRepository.getSettings; invokeSuspend records the result,
 * flags the label and calls getSettings again with this continuation, returning whatever it
 * returns, including COROUTINE_SUSPENDED.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanLoadContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final AppSettingsRepository repository;

   public ScanLoadContinuation(AppSettingsRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.getSettings(this);
   }
}
