/*
 * Holds resume state for VehicleShareRepository.revokeMember; a resume stores the result, flags
 * the label, calls revokeMember with two null strings and wraps a completed return in nh.k.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanCountContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final VehicleShareRepository repository;

   public ScanCountContinuation(VehicleShareRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      result = this.repository.revokeMember((String)null, (String)null, this);
      // The identity check against COROUTINE_SUSPENDED keeps a suspension signal from being
      // wrapped.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED?result:new nh.k(result);
   }
}
