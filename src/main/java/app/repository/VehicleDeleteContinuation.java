/*
 * Keeps resume state for OilSpecRepository.fetchOilSpec, where a repository and a string survive
 * suspension. Each resume records the result, flags the label and calls fetchOilSpec with a null
 * first argument and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VehicleDeleteContinuation extends ContinuationImpl {

   public Object result;
   public OilSpecRepository savedRepository;
   public String savedText;
   public int label;
   public final OilSpecRepository repository;

   public VehicleDeleteContinuation(OilSpecRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchOilSpec(null, this);
   }
}
