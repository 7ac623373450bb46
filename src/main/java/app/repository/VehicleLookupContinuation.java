package app.repository;

import th.c_2;

/**
 * Resume object for OilSpecRepository.findOilSpec. invokeSuspend stores the result first, then
 * re-enters that method.
 */
public final class VehicleLookupContinuation extends c_2 {

   public Object result;
   public OilSpecRepository savedRepository;
   public String savedText;
   public int label;
   public final OilSpecRepository repository;

   public VehicleLookupContinuation(OilSpecRepository repository, c_2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.findOilSpec(null, this);
   }
}
