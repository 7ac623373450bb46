/*
 * Holds resume state for AnnotationRepository.submitAnnotation; invokeSuspend records the result,
 * flags the label, re-enters submitAnnotation with four null arguments and this object, and wraps
 * a completed return value in nh.k.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final AnnotationRepository repository;

   public ExportContinuation(AnnotationRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      result = this.repository.submitAnnotation((String)null, (String)null, (String)null, (Integer)null, this);
      // A suspended call returns COROUTINE_SUSPENDED itself; only a finished value gets the nh.k
      // wrapper.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED?result:new nh.k(result);
   }
}
