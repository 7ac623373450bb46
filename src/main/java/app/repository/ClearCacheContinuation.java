/*
 * Holds resume state for ChatQuotaRepository.consumeQuota; invokeSuspend records the incoming
 * result, flags the label as a resume and re-runs consumeQuota with this continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearCacheContinuation extends ContinuationImpl {

   public Object result;
   public ChatQuotaRepository savedRepository;
   /**
    * The label is negative once flagged: step 2 becomes 0x80000002 after the OR.
    */
   public int label;
   public final ChatQuotaRepository repository;

   public ClearCacheContinuation(ChatQuotaRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.consumeQuota(this);
   }
}
