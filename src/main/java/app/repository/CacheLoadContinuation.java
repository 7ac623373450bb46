/*
 * Holds resume state for ChatQuotaRepository.fetchQuotaStatus, whose only argument is this
 * continuation; invokeSuspend stores the result, flags the label and calls fetchQuotaStatus again.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheLoadContinuation extends ContinuationImpl {

   public ChatQuotaRepository savedRepository;
   public Object result;
   public int label;
   public final ChatQuotaRepository repository;

   public CacheLoadContinuation(ChatQuotaRepository repository, ContinuationImpl completion) {
      // This is the caller's continuation; ContinuationImpl hands it the final value once
      // invokeSuspend returns something other than COROUTINE_SUSPENDED.
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchQuotaStatus(this);
   }
}
