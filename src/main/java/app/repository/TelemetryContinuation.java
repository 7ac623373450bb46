/*
 * Holds resume state for AnnotationRepository.countThisMonthAnnotations; a resume records the
 * result, flags the label and calls countThisMonthAnnotations again with this continuation as its
 * only argument.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TelemetryContinuation extends ContinuationImpl {

   public Object result;
   /**
    * The label turns negative on resume; for example, step 1 becomes 0x80000001.
    */
   public int label;
   public final AnnotationRepository repository;

   public TelemetryContinuation(AnnotationRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.countThisMonthAnnotations(this);
   }
}
