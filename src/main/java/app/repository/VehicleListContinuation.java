/*
 * Holds resume state for AnnotationRepository.reportAnnotation; a resume stores the result, flags
 * the label, calls reportAnnotation with a null id and wraps a finished value in nh.k.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VehicleListContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final AnnotationRepository repository;

   public VehicleListContinuation(AnnotationRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      result = this.repository.reportAnnotation((String)null, this);
      // Wrapping only a finished value leaves COROUTINE_SUSPENDED recognisable to the caller.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED?result:new nh.k(result);
   }
}
