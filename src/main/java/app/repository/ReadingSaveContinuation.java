/*
 * Holds resume state for VehicleRepositoryImpl.fetchModels; invokeSuspend stores the result, flags
 * the label and calls fetchModels with a null String, a null second argument and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadingSaveContinuation extends ContinuationImpl {

   public Object result;
   /**
    * This holds the repository between suspension and resume.
    */
   public VehicleRepositoryImpl savedRepository;
   public int label;
   public final VehicleRepositoryImpl repository;

   public ReadingSaveContinuation(VehicleRepositoryImpl repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchModels((String)null, null, this);
   }
}
