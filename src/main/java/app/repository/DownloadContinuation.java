/*
 * Holds resume state for ServiceRequestRepository.createRequest; invokeSuspend stores the result,
 * flags the label, re-enters createRequest and wraps any non-suspended return in nh.k.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final ServiceRequestRepository repository;

   public DownloadContinuation(ServiceRequestRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      result = this.repository.createRequest(null, this);
      // COROUTINE_SUSPENDED must pass through unwrapped so the coroutine machinery still sees that
      // the call suspended.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED?result:new nh.k(result);
   }
}
