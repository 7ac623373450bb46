/*
 * Holds resume state for AnnotationRepository.markAnnotationHelpful; invokeSuspend stores the
 * result, flags the label, re-enters markAnnotationHelpful with a null id and wraps any finished
 * return value in nh.k.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VehicleCountContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final AnnotationRepository repository;

   public VehicleCountContinuation(AnnotationRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      result = this.repository.markAnnotationHelpful((String)null, this);
      // Suspension is detected by identity with COROUTINE_SUSPENDED, which is returned as is.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED?result:new nh.k(result);
   }
}
