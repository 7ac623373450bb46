/*
 * Holds resume state for VehicleShareRepository.getGroup; invokeSuspend stores the result, flags
 * the label and calls getGroup with a null id and this object, returning its value unchanged.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanFetchContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final VehicleShareRepository repository;

   public ScanFetchContinuation(VehicleShareRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.getGroup((String)null, this);
   }
}
